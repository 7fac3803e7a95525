package org.syvirex.engine;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's native engine, which is not part of this project: its shadows of the
 * natives classes record each call here, as "Name[arg, arg]", and log it.
 */
public class Engine {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	static void record(String name, Object... args) {
		String call = name + Arrays.asList(args);
		Log.i("engine", call);
		calls.add(call);
	}
}
