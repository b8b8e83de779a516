package com.garlavio.data

/**
 *
 * @param totalPage 总页数
 * @param pageSize 每页大小
 * @param currentPage 当前页码
 * @param totalRecord 总条数
 */
data class Page(
    val totalPage: Int? = 0,
    val pageSize: Int? = 0,
    val currentPage: Int? = 1,
    val totalRecord: Int? = 0,
)
