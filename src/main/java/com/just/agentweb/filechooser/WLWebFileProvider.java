/*
 * An empty FileProvider subclass; all its behaviour comes from FileProvider.
 */
package com.just.agentweb.filechooser;

import android.support.v4.content.FileProvider;

public class WLWebFileProvider extends FileProvider {
}
