/*
 * Models the firmware version response: the shared base result plus an optional payload describing
 * one firmware release with its download files and notes.
 */
package com.garlavio.jaltavik.data

class FirmwareVersionResult : QuarolioBaseResult() {

    /**
     * Outside code can only read this; it stays null when no payload was set.
     */
    var data: Data? = null
        private set

    data class Data(
        val appVersion: String,
        val appVersionDescription: String,
        val code: String,
        val createBy: String,
        val createTime: String,
        val deleted: Int,
        val description: String,
        val fileUrl: List<FileUrl>,
        val firmwareCode: String,
        val id: Int,
        val lockVersion: Int,
        val name: String,
        val note: List<Note>,
        val status: Int,
        val updateBy: String,
        val updateTime: String,
        val version: String,
        val versionDate: String
    )

    /**
     * FileUrl and Note carry the same three fields but stay separate types, so they cannot be
     * mixed up in Data.
     */
    data class FileUrl(
        val name: String,
        val uid: String,
        val url: String
    )

    data class Note(
        val name: String,
        val uid: String,
        val url: String
    )

}
