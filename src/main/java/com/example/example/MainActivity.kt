/*
 * Empty FlutterActivity subclass, so hosting the Flutter user interface is left entirely to the
 * inherited activity.
 */
package com.example.example

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
