/*
 * Messages a screen can show: Information, Warning and Success carry text plus an optional action
 * label and callback that default to empty and a no-op, Error carries text only, and the three
 * objects are fixed errors with no data.
 */
package com.elviren.baseui.views

sealed class Message {
    class Information(val text: String = "", val actionText: String = "", val action: () -> Unit = {}) : Message()
    class Error(val text: String = "") : Message()
    class Warning(val text: String = "", val actionText: String = "", val action: () -> Unit = {}) : Message()
    class Success(val text: String = "", val actionText: String = "", val action: () -> Unit = {}) : Message()

    data object ErrorNoInternet : Message()
    data object ErrorGPS : Message()
    data object ErrorGeneral : Message()
}
