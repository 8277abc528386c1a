package org.gartatro.modules.admin.inventory.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.DeflaterOutputStream;

public final class FileUtils {

	/**
	 * Writes the bytes of source, zlib-compressed, into target: the .ocs form the server inflates.
	 */
	public static void compress(File source, File target) throws IOException {
		// source and target must differ: target is truncated before source is read.
		try (DeflaterOutputStream out = new DeflaterOutputStream(new FileOutputStream(target))) {
			out.write(Files.readAllBytes(source.toPath()));
		}
	}
}
