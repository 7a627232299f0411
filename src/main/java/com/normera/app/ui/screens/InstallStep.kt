package com.normera.app.ui.screens

/**
 * Étapes de la première installation. The two failure states come first, so that while one of
 * them is shown no step of the indicator counts as done.
 */
enum class InstallStep {
    NO_INTERNET,
    ERROR,
    CHECKING_INTERNET,
    REGISTERING,
    GETTING_TOKEN,
    DONE
}
