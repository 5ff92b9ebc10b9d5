/*
 * Holds a display number and three nested string lists, in CarouselPagerAdapter page form.
 */
package com.lorlelin.apklogin.entities

data class Data(
    val display: Int,
    val pragmaticPlay: List<List<String>>,
    val pocketGamesoft: List<List<String>>,
    val nolimitCity: List<List<String>>
)
