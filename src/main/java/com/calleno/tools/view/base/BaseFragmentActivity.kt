package com.calleno.tools.view.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of screens that host fragments, such as the headless permission fragment.
 */
abstract class BaseFragmentActivity : AppCompatActivity()
