/*
 * Contract for a scrollable view. Its enums list the scroll phases and scrollbar modes, and the
 * listener registered through setOnScrollListener receives state transitions, scroll changes and
 * visibility changes.
 */
package com.am1105.duxiuyun.reader;

public interface Scrollable {
	enum ScrollState {IDLE, SEEK, DRAG, FLING, SMOOTH}
	enum ScrollbarVisibility{ALWAYS, AUTO, NEVER}
	interface ScrollListener {
		void onScrollStateChanged(com.am1105.duxiuyun.reader.Scrollable view, ScrollState oldState, ScrollState newState);
		void onScrollChanged(com.am1105.duxiuyun.reader.Scrollable view, boolean scrolled);
		void onVisibilityChanged(com.am1105.duxiuyun.reader.Scrollable view, boolean visible);
	}
	interface ExtendedScrollListener extends ScrollListener {
	}

	void setOnScrollListener(com.am1105.duxiuyun.reader.Scrollable.ScrollListener listener);
}
