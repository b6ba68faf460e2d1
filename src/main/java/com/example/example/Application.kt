/*
 * Empty subclass of the Android Application class that inherits all behavior and adds none of its
 * own.
 */
package com.example.example

class Application : android.app.Application()
