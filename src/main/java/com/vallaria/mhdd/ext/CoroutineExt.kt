/*
 * Launches block on Dispatchers.IO within the receiver scope and returns the resulting Job.
 */
package com.vallaria.mhdd.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.requestIO(block: suspend CoroutineScope.() -> Unit) = launch(Dispatchers.IO) { block() }
