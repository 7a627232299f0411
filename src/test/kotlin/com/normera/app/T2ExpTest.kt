package com.normera.app

import androidx.activity.compose.setContent
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import org.junit.Test

class T2ExpTest : AppTest() {
    private fun tryIt(name: String, c: @Composable () -> Unit) {
        rule.runOnUiThread { context.setContent { c() } }
        try { rule.waitForIdle(); println("T2EXP $name ok") } catch (e: Throwable) { println("T2EXP $name HANG") }
    }
    @Test
    fun dialogIdle() {
        rule.waitForIdle()
        tryIt("fieldLabel") { AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { OutlinedTextField(value = "x", onValueChange = {}, label = { Text("L") }) }) }
        tryIt("fieldEmptyLabel") { AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { OutlinedTextField(value = "x", onValueChange = {}, label = {}) }) }
        tryIt("fieldEmptyIcon") { AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { OutlinedTextField(value = "x", onValueChange = {}, leadingIcon = {}) }) }
        tryIt("fieldEmptyPlaceholder") { AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { OutlinedTextField(value = "", onValueChange = {}, placeholder = {}) }) }
        tryIt("plainField") { AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { OutlinedTextField(value = "x", onValueChange = {}) }) }
    }
}
