package com.normera.app.data.model

// Extension property for checking if user is active (has a non-empty password)
val User.isActive: Boolean
    get() = password.isNotEmpty()
