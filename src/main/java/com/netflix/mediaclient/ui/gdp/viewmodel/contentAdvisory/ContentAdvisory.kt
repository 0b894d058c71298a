/*
 * A game's content rating: the board that gave it and the rating.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

data class ContentAdvisory(val advisoryBoard: String?, val rating: String?)
