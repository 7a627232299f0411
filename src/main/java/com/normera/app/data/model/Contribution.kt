package com.normera.app.data.model
