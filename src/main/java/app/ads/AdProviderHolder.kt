package app.ads

class AdProviderHolder {
    companion object {
        private var provider: AdProvider? = null
        private var defaultProvider: NoOpAdProvider? = null

        // Falls back to a fresh no-op provider when none has been registered.
        @JvmStatic
        fun getProviderOrDefault(): AdProvider {
            // Nothing is cached, so each call made while no provider is set returns a separate
            // instance, and identity checks on it fail.
            return provider ?: NoOpAdProvider()
        }

        @JvmStatic
        fun setProvider(provider: AdProvider) {
            // Replaces any earlier provider. Nothing here resets it back to unset.
            this.provider = provider
        }
    }
}
