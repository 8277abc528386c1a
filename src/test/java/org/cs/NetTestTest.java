package org.cs;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NetTestTest {

	@Test
	public void printsLoopbackWithItsMask() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out));
		try {
			NetTest.main(new String[0]);
		} finally {
			// Restored in finally so a failure leaves no later output in the buffer.
			System.setOut(stdout);
		}
		assertTrue(out.toString(), out.toString().contains("Name    : lo\nMAC     : null\nIP      : 127.0.0.1\nNetMask : 255.0.0.0\n"));
	}
}
