package model

/**
 * One noise-cancelling preset of the earbuds home page: its label, its grade (sent with noise mode
 * 1) and its position in the list (3 is the manual item, whose grade follows the slider).
 */
data class AncItem(val name: String, var value: Int, val mode: Int)
