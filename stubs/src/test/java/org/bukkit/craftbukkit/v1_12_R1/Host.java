// Test helper: starts the stand-in host on the plug-in of the module under test, in a server folder of its own,
// and talks to it through its console.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Host {
	public final File dir;
	private Process process;
	private BufferedReader out;

	public Host() throws IOException {
		dir = Files.createTempDirectory("server").toFile();
	}

	public void send(String... lines) throws IOException {
		if (process == null) {
			process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					CraftServer.class.getName(), new File("target/classes").getAbsolutePath()).directory(dir).redirectErrorStream(true).start();
			out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		}
		process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().flush();
	}

	/** What the host prints up to the first line that holds the text, or to its end. */
	public String until(String text) throws IOException {
		StringBuilder s = new StringBuilder();
		for (String line; (line = out.readLine()) != null;) {
			s.append(line).append('\n');
			if (text != null && line.contains(text)) break;
		}
		return s.toString();
	}

	/** Sends the lines, ends the input and gives all that the host printed since the last read. */
	public String run(String... lines) throws Exception {
		send(lines);
		process.getOutputStream().close();
		String s = until(null);
		process.waitFor();
		process = null;
		return s;
	}

	public File file(String path) {
		return new File(dir, path);
	}

	public String read(String path) throws IOException {
		return Files.readString(file(path).toPath());
	}

	public void edit(String path, String from, String to) throws IOException {
		Files.writeString(file(path).toPath(), read(path).replace(from, to));
	}
}
