import java.io.DataInputStream;

// / <summary>
// / Text resource manager.
// / </summary>
public class TextResources implements Resources {
	static TextResources instance = null;

	ButtonState mode = ButtonState.OFF;

	public static Resources create() {
		return new TextResources();
	}

	TextResources() {
		instance = this;
	}

	public static Resources getInstance() {
		return instance;
	}

	// / <summary>
	// / Get the current status.
	// / </summary>
	// / <returns> Always ready. </returns>
	public Attribute getCurrent() {
		return Attribute.READY;

	}

	// / <summary>
	// / Get the text associated with an identifier.
	// / </summary>
	// / <param name="id"> Text ID. </param>
	// / <returns> Empty text if not found. </returns>
	public TextBuffer getBuffer(int id) {
		return loadStringFor(id, mode);
	}

	// / <summary>
	// / Get the text associated with an identifier.
	// / </summary>
	// / <param name="id"> Text ID. </param>
	// / <param name="state"> Desired mode. </param>
	// / <returns> Empty text if not found. </returns>
	public TextBuffer loadStringFor(int id, ButtonState state) {
		switch (state.value) {
		default:
			String page = ConfigTables.getString(id);

			if (page == null) {
				page = "";
			}

			return DecoderUtil.toTextBuffer(page);
		}
	}

	// / <summary>
	// / Get the image associated with an identifier.
	// / </summary>
	// / <param name="id"> Image ID. </param>
	// / <returns> null if not found. </returns>
	public Bitmap getImage(int id) {
		String page = ConfigTables.getImagePath(id);
		if (page == null) {
			return null;
		}

		return ImageFactory.create(DecoderUtil.toTextBuffer(page), null);
	}

	// / <summary>
	// / Get the chunk associated with an identifier.
	// / </summary>
	// / <param name="id"> Chunk ID. </param>
	// / <returns> null if not found. </returns>
	public Chunk getSound(int id) {
		String page = ConfigTables.getAudioPath(id);
		if (page == null) {
			return null;
		}

		return SoundPlayer.create(DecoderUtil.toTextBuffer(page));
	}

	// / <summary>
	// / Get the placer associated with an identifier.
	// / </summary>
	// / <param name="id"> Placer ID. </param>
	public Placer getFont(int id) {
		return ConfigTables.getFont(id);
	}

	// / <summary>
	// / Get the data archive.
	// / </summary>
	// / <returns> null if not found. </returns>
	public TextBuffer getHelpText() {
		switch (mode.value) {
		default:
			String archName;

			archName = ConfigTables.getHelpPath();
			if (archName == null) {
				return null;
			}

			if (ResourceIndex.find(DecoderUtil.toTextBuffer(archName)) == null) return null;

			// Load the resource.
			archName = readResource(archName);
			if (archName == null) return null;

			return DecoderUtil.toTextBuffer(archName);
		}
	}

	String readResource(String name) {
		String r = null;

		try {
			DataInputStream io = new DataInputStream(this.getClass()
					.getResourceAsStream(name));

			if (io != null) {
				byte[] resource = DecoderUtil.readAll(io);
				io.close();
				r = new String(resource);
			}
		} catch (Throwable ex) {

		}

		return r;
	}

	// / <summary>
	// / Handle a data stream in a background thread.
	// / </summary>
	// / <param name="source"> Data stream. </param>
	// / <returns> Always 'true'. </returns>
	public boolean accept(DataStream source) {
		new AcceptThread(this, source).start();
		return true;
	}

	public void setMode(int value) {
		remove(new DataStream(ConfigTables.getMenuId(value)));
	}

	public int getCount() {
		return ConfigTables.getMenuIdCount();
	}

	// / <summary>
	// / Handle a data stream in a background thread.
	// / </summary>
	// / <param name="sink"> Data stream. </param>
	// / <returns> Always 'true'. </returns>
	public boolean remove(DataStream sink) {
		new RemoveThread(this, sink).start();
		return true;
	}

	public void setState(int value) {
		remove(new DataStream(ConfigTables.getStringKeyOrderAt(value)));
	}

	public int getSize() {
		return ConfigTables.getStringKeyCount();
	}
}
