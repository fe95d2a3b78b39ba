/*
 * Callback that reports a view change to its implementer as one integer position.
 */
package com.rallelio.uikit;

public interface OnViewChangeListener {
    void onViewChange(int position);
}
