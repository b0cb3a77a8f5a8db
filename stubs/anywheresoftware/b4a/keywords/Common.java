// Stand-in for the B4A runtime's Common keywords: constants, sizes, waits and sleeps of resumable
// subs, the last exception, the event sender, toasts and log.
package anywheresoftware.b4a.keywords;

import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String QUOTE = "\"";
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Bits Bit = new Bits();
	public static final App Application = new App();

	public static int DipToCurrent(int length) {
		return (int) (length * android.content.res.Resources.getSystem().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.getActivity().getResources().getDisplayMetrics().widthPixels * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.getActivity().getResources().getDisplayMetrics().heightPixels * percentage / 100);
	}

	/** Parks the sub until the event arrives from the sender (any sender when null). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		BA.addWait(event, ba, sub, sender);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.post(new Runnable() {
			public void run() {
				BA.resume(sub, ba, null);
			}
		}, milliseconds);
	}

	/** Raises "complete" from the finished sub through the message queue. */
	public static void ReturnFromResumableSub(final BA.ResumableSub sub, final Object value) {
		BA.post(new Runnable() {
			public void run() {
				BA.raiseWaitingEvent(null, sub, "complete", value);
			}
		}, 0);
	}

	public static Exception LastException(BA ba) {
		return BA.getLastException();
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * The id and colour are ignored here, and the message goes to Android's log under the tag B4A,
	 * whereas B4A passes them on so the IDE shows the line in its colour.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static class Bits {
		public int Or(int n1, int n2) {
			return n1 | n2;
		}
	}

	public static class App {
		public String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
