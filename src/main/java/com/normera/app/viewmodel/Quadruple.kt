package com.normera.app.viewmodel

/**
 * Four values kept together, read back by destructuring in declaration order.
 */
data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
