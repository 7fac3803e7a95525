/*
 * Only setGameKey is kept; the other Builder setters ignore their argument.
 */
package cn.m4399.operate;

import android.content.Context;

/**
 * Sign-in stand-in for the 4399 operate centre: its settings, of which the stand-in keeps the game key.
 */
public class OperateCenterConfig {
	public enum PopLogoStyle {
		POPLOGOSTYLE_FOUR
	}

	public enum PopWinPosition {
		POS_LEFT
	}

	String gameKey;

	public static class Builder {
		private final OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setGameKey(String gameKey) {
			config.gameKey = gameKey;
			return this;
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setPopLogoStyle(PopLogoStyle popLogoStyle) {
			return this;
		}

		public Builder setPopWinPosition(PopWinPosition popWinPosition) {
			return this;
		}

		public OperateCenterConfig build() {
			return config;
		}
	}
}
