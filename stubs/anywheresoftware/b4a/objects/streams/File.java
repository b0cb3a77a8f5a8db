// Stand-in for the B4A runtime's File: the assets folder and the stream wrappers.
package anywheresoftware.b4a.objects.streams;

public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static class InputStreamWrapper extends anywheresoftware.b4a.AbsObjectWrapper<java.io.InputStream> {
	}

	public static class OutputStreamWrapper extends anywheresoftware.b4a.AbsObjectWrapper<java.io.OutputStream> {
	}
}
