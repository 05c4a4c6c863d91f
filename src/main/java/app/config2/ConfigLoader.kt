package app.config2

/**
 * Loads the configuration of a feature; a [Builder] describes the configuration a screen is given.
 */
class ConfigLoader {

    class Builder
}
