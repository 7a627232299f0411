/*
 * Holds one UI message with its severity, hidden and empty by default.
 */
package com.normera.app.ui.components

data class MessageState(
    val message: String = "",
    val type: MessageType = MessageType.INFO,
    val isVisible: Boolean = false
)
