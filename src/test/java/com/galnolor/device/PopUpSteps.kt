package com.galnolor.device

import com.galnolor.start.AppDriver
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The pop-ups (rating and invite) the stand-in server offers, as its content JSON; used by the tests and the start. */
object PopUpSteps {
    const val WEB = "https://shop.example/review"

    private fun button(name: String, value: String, type: String) =
        """{"button_name":"$name","button_value":"$value","button_type":"$type"}"""

    private fun popUp(state: String, content: String, vararg buttons: String) =
        """{"state":"$state","title":"AnkerWork","content":"$content","buttons":[${buttons.joinToString(",")}]}"""

    /** app_invite: "enjoy?" (state 1), its "not really" leads to state 3 (help: feedback or close). */
    val appInvite = """{"state":"1","num":1,"delay":1,"pop_ups":[""" +
        popUp("1", "Enjoying AnkerWork?", button("Yes!", "2", "enjoy"), button("Not really", "3", "not_enjoy"), button("", "4", "close")) + "," +
        popUp("2", "Thanks!") + "," +
        popUp("3", "Tell us what we can do better?", button("Feedback", "5", "feedback"), button("No, thanks", "6", "close")) + "]}"

    /** amazon_invite: one pop-up, its two buttons. */
    val amazonInvite = """{"state":"1","num":1,"delay":1,"pop_ups":[""" +
        popUp("1", "Leave a review?", button("Not now", "amazon_later", "close"), button("Go", "amazon_go", "go")) + "]}"

    /** img: one pop-up showing a picture (300x400) that the server serves. */
    private fun imgInvite(): String {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", it) }
        val url = AppDriver.server.addImage("invite.png", png.toByteArray())
        return """{"state":"1","num":1,"delay":1,"pop_ups":[{"state":"1","title":"","content":"","buttons":[],""" +
            """"img":{"url":"$url","width":300,"height":400,"type":"png","is_zoom":false}}]}"""
    }

    /** The server offers a pop-up of [type] (app_invite, amazon_invite or img) for [product]; returns its id. */
    fun offer(product: String, type: String): Int = AppDriver.server.addPopUp(product, type, JsonParser.parseString(
        when (type) { "amazon_invite" -> amazonInvite; "img" -> imgInvite(); else -> appInvite }).asJsonObject, "", WEB)
}
