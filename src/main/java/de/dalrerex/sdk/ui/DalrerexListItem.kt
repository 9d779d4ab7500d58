package de.dalrerex.sdk.ui

import androidx.annotation.Keep

import de.dalrerex.sdk.DalrerexSDK

import java.io.Serializable

/**
 * Class used to store items and show text
 */
@Keep
data class DalrerexListItem(
    val image: Int,
    val title: String,
    val message: String
) : Serializable {
    /**
     * Both ints are string resource ids resolved through DalrerexSDK.context, so that context must
     * be set before this constructor runs.
     */
    constructor(image: Int, title: Int, message: Int) : this(
        image,
        DalrerexSDK.context.getString(title),
        DalrerexSDK.context.getString(message)
    )
}
