// Stand-in for linphone SDK's org.linphone.mediastream.Log, which no served package holds:
// i() joins its arguments and hands them to android.util.Log.
package org.linphone.mediastream;

public final class Log {
	public static void i(Object... objects){
		StringBuilder sb = new StringBuilder();
		for (Object o : objects){
			sb.append(sb.length() > 0 ? " " : "").append(o);
		}
		android.util.Log.i("Linphone", sb.toString());
	}
}
