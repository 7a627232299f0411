/*
 * Lists the four severities a MessageState can carry, INFO by default.
 */
package com.normera.app.ui.components

enum class MessageType {
    SUCCESS, ERROR, WARNING, INFO
}
