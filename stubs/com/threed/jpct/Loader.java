/*
 * Stand-in for jPCT-AE's Loader (the engine is served by no registry). The placeholder models in
 * res/raw are text: one vertex "x y z" a line; lines starting with # are comments.
 */
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Loader {

	/** Reads one model from the stream and closes it. */
	public static Object3D loadSerializedObject(InputStream in) {
		// jPCT's Loader reads its binary serialized format, not text.
		List<String> values = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					for (String value : line.split("\\s+")) {
						values.add(value);
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Can't read the model", e);
		}
		if (values.size() % 3 != 0) {
			throw new RuntimeException("A vertex needs three coordinates");
		}
		float[] vertices = new float[values.size()];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = Float.parseFloat(values.get(i));
		}
		return new Object3D(vertices);
	}
}
