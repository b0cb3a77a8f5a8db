// Stand-in for the B4A runtime's BA (no registry serves it): finds a class's subs by name, raises
// events on them, parks resumable subs until the event they wait for, and carries the last exception.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static Context applicationContext;
	private static final ArrayList<Object[]> waits = new ArrayList<Object[]>();
	private static Exception lastException;
	public final BA parent;
	public final Object target;
	public HashMap<String, Method> htSubs;
	public Activity activity;

	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.parent = parent;
		this.target = target;
		this.htSubs = htSubs;
		if (target instanceof Activity) {
			activity = (Activity) target;
			applicationContext = activity.getApplicationContext();
		}
	}

	public Activity getActivity() {
		return activity != null ? activity : parent.getActivity();
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** Resumes the sub waiting for this event from this sender, else calls the target's sub. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseWaitingEvent(this, sender, event, params) ? null : raiseEvent2(sender, false, event, false, params);
	}

	public static boolean raiseWaitingEvent(BA ba, Object sender, String event, Object... params) {
		event = event.toLowerCase();
		for (Object[] w : waits) {
			if (w[0].equals(event) && (w[1] == null ? w[3] == ba : w[1] == sender)) {
				waits.remove(w);
				resume((ResumableSub) w[2], (BA) w[3], params);
				return true;
			}
		}
		return false;
	}

	/**
	 * Both flags are ignored in this stub, so events raised while the activity is paused still
	 * run, and a missing sub just gives null. B4A's raiseEvent2 differs: it drops events that
	 * arrive while the activity is paused unless allowDuringPause is true, and it throws when
	 * throwErrorIfMissingSub is true and no sub matches.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase();
		try {
			senderHolder.set(sender);
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			return m == null ? null : m.invoke(target, params);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	/** Raises the event on the main thread; for streams and sockets that work on other threads. */
	public void raiseEventFromOtherThread(final Object sender, final String event, final Object... params) {
		post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		}, 0);
	}

	public static void post(Runnable r, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delay);
	}

	public static void addWait(String event, BA ba, ResumableSub sub, Object sender) {
		if (sender instanceof AbsObjectWrapper)
			sender = ((AbsObjectWrapper<?>) sender).getObject();
		waits.add(new Object[] {event.toLowerCase(), sender, sub, ba});
	}

	public static void resume(ResumableSub sub, BA ba, Object[] result) {
		try {
			sub.resume(ba, result);
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	private static RuntimeException rethrow(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static Exception getLastException() {
		return lastException;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : test.equals(values[i]))
				return i;
		}
		return -1;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String NumberToString(long n) {
		return String.valueOf(n);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	/** A sub that can stop at a WaitFor or Sleep and go on later from the state it recorded. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
