// Stand-in for the B4A runtime's B4XViewWrapper and its XUI: any view, layouts loaded by name and
// bound to the fields of the loading class, panels, message boxes and bitmaps.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

public class B4XViewWrapper extends ViewWrapper<View> {
	/** A custom view of the designer: set up on the layout's view as its base. */
	public interface CustomView {
		void designerCreateView(BA ba, String eventName, View base);
	}

	public void LoadLayout(String name, BA ba) {
		loadLayout((ViewGroup) getObject(), name, ba);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration is ignored here, so the view jumps straight to its new place, whereas B4X's
		// SetLayoutAnimated animates the move over that many milliseconds.
		SetLayout(left, top, width, height);
	}

	/** Inflates res/layout/(name in lower case) into the parent and binds each view with an id. */
	public static void loadLayout(ViewGroup parent, String name, BA ba) {
		android.content.Context context = parent.getContext();
		int layout = context.getResources().getIdentifier(name.toLowerCase(), "layout", context.getPackageName());
		View root = LayoutInflater.from(context).inflate(layout, parent, false);
		parent.addView(root);
		bind(root, ba);
	}

	@SuppressWarnings("unchecked")
	private static void bind(final View view, final BA ba) {
		if (view.getId() != View.NO_ID) {
			final String id = view.getResources().getResourceEntryName(view.getId());
			try {
				Field field = ba.target.getClass().getField("_" + id.toLowerCase());
				Object value = field.getType().getDeclaredConstructor().newInstance();
				field.set(ba.target, value);
				if (value instanceof CustomView) {
					((CustomView) value).designerCreateView(ba, id, view);
					return;
				}
				((AbsObjectWrapper<View>) value).setObject(view);
				if (value instanceof TabStripViewPager)
					((TabStripViewPager) value).setup(ba);
				if (view instanceof android.widget.Button || view instanceof ImageView) {
					view.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							ba.raiseEvent(v, id + "_click");
						}
					});
				}
			} catch (NoSuchFieldException e) {
				// a view that the class does not bind
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class XUI {
		public static int Color_ARGB(int alpha, int red, int green, int blue) {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new FrameLayout(ba.getActivity()));
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
			InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (keepAspectRatio) {
				float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
				width = Math.round(bitmap.getWidth() * scale);
				height = Math.round(bitmap.getHeight() * scale);
			}
			return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(bitmap, width, height, true));
		}

		public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows a dialog; its button, or a cancel, raises msgbox_result with the dialog as sender. */
		public static Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ba.raiseEvent(dialog, "msgbox_result", which);
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(ba.getActivity()).setMessage(message).setTitle(title);
			if (positive.length() > 0)
				builder.setPositiveButton(positive, listener);
			if (cancel.length() > 0)
				builder.setNeutralButton(cancel, listener);
			if (negative.length() > 0)
				builder.setNegativeButton(negative, listener);
			if (icon != null && icon.IsInitialized())
				builder.setIcon(new BitmapDrawable(ba.getActivity().getResources(), icon.getObject()));
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					ba.raiseEvent(dialog, "msgbox_result", DialogResponse.CANCEL);
				}
			});
			return builder.show();
		}
	}
}
