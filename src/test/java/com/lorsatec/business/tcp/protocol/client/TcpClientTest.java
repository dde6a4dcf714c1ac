/*
 * Three socket-level tests, each using a ServerSocket on the loopback address with a free port.
 * The first plays server to the shared TcpClient: it reads the init frame, then writes five frames
 * and expects the listener to see four events in order. The second checks that sending null
 * through a SocketSession leaves the connection usable. The third checks that ByteStreamBuffer
 * holds back a write that does not fit until a read frees room.
 */
package com.lorsatec.business.tcp.protocol.client;

import static org.junit.Assert.assertEquals;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.business.socket.handler.SocketSession;
import com.lorsatec.business.socket.handler.net.ByteStreamBuffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The push channel's framing, read by the app's own client from a socket on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TcpClientTest {

	/**
	 * Listener calls may come from another thread, so a blocking queue lets the test poll with a
	 * timeout.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

	private final ClientListener listener = new ClientListener() {
		@Override
		public void onConnectInitRsp(int msgId) {
			events.add("init");
		}

		@Override
		public void onDisconnect(int code) {
			// an earlier connection of the shared client may still be closing
		}

		@Override
		public void onPayNewPush(Object data) {
			events.add("new");
		}

		@Override
		public void onPayDelPush(Object data) {
			events.add("revoked " + data);
		}

		@Override
		public void onPayOverPush(Object data) {
			events.add("done " + data);
		}
	};

	private static void frame(DataOutputStream out, int cmd, byte[] payload) throws Exception {
		// Frame layout: a 4-byte big-endian payload length, a 4-byte command, then the payload;
		// e.g. a 4-byte payload with command 18 is 12 bytes on the wire.
		out.writeInt(payload.length);
		out.writeInt(cmd);
		out.write(payload);
		out.flush();
	}

	@Test
	public void framesReachTheListenerWithTheirOrderIdsByteForByteAndUnknownFramesAreSkipped() throws Exception {
		TcpClient client = TcpClient.getInstance();
		client.addListener(listener);
		// Port 0 picks a free port, and a backlog of 1 is enough for the one client.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			client.connect("127.0.0.1", server.getLocalPort(), "token-1");
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				// Reads the length first, then the command, as frame writes them; the client's
				// init frame carries command 8 and a JSON body with the token.
				byte[] init = new byte[in.readInt()];
				assertEquals(8, in.readInt());
				in.readFully(init);
				assertEquals("token-1", new JSONObject(new String(init, StandardCharsets.UTF_8)).getString("token"));

				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				frame(out, 9, "{\"clientver\":\"1\",\"version\":\"1\"}".getBytes(StandardCharsets.US_ASCII));
				// Command 99 has no event; the later frames must still arrive after it.
				frame(out, 99, "junk".getBytes(StandardCharsets.US_ASCII));
				// An empty payload, yet it yields the "new" event.
				frame(out, 16, new byte[0]);
				// The payload is a 4-byte big-endian int: 0,0,0,200 is 200, reported as "revoked
				// 200".
				frame(out, 18, new byte[] { 0, 0, 0, (byte) 200 });
				// 0x000186A0 is 65536 + 0x86A0 (34464) = 100000, reported as "done 100000".
				frame(out, 20, new byte[] { 0, 1, (byte) 0x86, (byte) 0xA0 });

				// Each poll waits up to 5 s, so a missing event fails as null rather than hanging.
				assertEquals("init", events.poll(5, TimeUnit.SECONDS));
				assertEquals("new", events.poll(5, TimeUnit.SECONDS));
				assertEquals("revoked 200", events.poll(5, TimeUnit.SECONDS));
				assertEquals("done 100000", events.poll(5, TimeUnit.SECONDS));
			}
		} finally {
			// The client is a singleton shared across tests, so it is closed even when an
			// assertion fails.
			client.close();
		}
	}

	@Test
	public void aConnectionOutlivesAnEmptySend() throws Exception {
		SocketSession session = new SocketSession(new MessageDispatcher(new ChannelListener(TcpClient.getInstance())).getParser());
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			session.connect("127.0.0.1", server.getLocalPort());
			try (Socket socket = server.accept()) {
				session.send(null);
				// Gives the session time to act on the null before the next send.
				Thread.sleep(300);
				session.send(new byte[] { 7 });
				socket.setSoTimeout(5000);
				// Reading byte 7 shows the null send left the connection open.
				assertEquals(7, socket.getInputStream().read());
			}
		} finally {
			session.close();
		}
	}

	@Test
	public void aChunkThatDoesNotFitTheBufferWaitsForTheReader() throws Exception {
		ByteStreamBuffer buffer = new ByteStreamBuffer();
		// Ten bytes already sit in the buffer, so the 16384-byte chunk does not fit and its writer
		// must wait.
		buffer.write(new byte[10], 10);
		FutureTask<Void> write = new FutureTask<>(() -> buffer.write(new byte[16384], 16384), null);
		Thread writer = new Thread(write);
		writer.start();
		// Loops until the writer thread is parked in WAITING, or has already ended.
		while (writer.isAlive() && writer.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		// readAll takes the first 10 bytes and frees room, which lets the waiting write go on.
		assertEquals(10, buffer.readAll().length);
		// Fails with a timeout if the write never finishes.
		write.get(5, TimeUnit.SECONDS);
		assertEquals(16384, buffer.readAll().length);
	}
}
