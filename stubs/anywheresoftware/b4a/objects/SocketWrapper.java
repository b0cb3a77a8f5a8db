// Stand-in for the B4A runtime's SocketWrapper: a TCP client that connects on another thread and
// raises <event>_Connected(successful) on the main thread; a failure is the last exception.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper {
	private String eventName;
	private Socket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase();
		socket = new Socket();
	}

	public boolean IsInitialized() {
		return socket != null;
	}

	public boolean getConnected() {
		return socket.isConnected();
	}

	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		new Thread() {
			public void run() {
				try {
					socket.connect(new InetSocketAddress(host, port), timeout);
					ba.raiseEventFromOtherThread(SocketWrapper.this, eventName + "_connected", true);
				} catch (Exception e) {
					ba.setLastException(e);
					ba.raiseEventFromOtherThread(SocketWrapper.this, eventName + "_connected", false);
				}
			}
		}.start();
	}

	public void Close() throws IOException {
		socket.close();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}
}
