package lib.image.loader

import androidx.annotation.DrawableRes

/**
 * How ImageLoader shows an image: what it shows while loading (placeholder) and when loading
 * fails (error); each a drawable or colour resource, 0 for none.
 */
class ImageOptions private constructor(val placeholder: Int, val error: Int) {

    /**
     * Builders come only from placeholder(), so every option set has a placeholder value, possibly
     * 0.
     */
    class Builder internal constructor(private val placeholder: Int) {
        private var error = 0

        fun error(@DrawableRes error: Int) = apply { this.error = error }

        fun build() = ImageOptions(placeholder, error)
    }

    companion object {
        @JvmStatic
        fun placeholder(@DrawableRes placeholder: Int) = Builder(placeholder)
    }
}
