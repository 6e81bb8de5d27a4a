/**
 * The resources of the running language: texts, images, sounds and fonts by id, the help text,
 * and the preload of images in background threads. TextResources implements it.
 */
public interface Resources {
	Attribute getCurrent();

	TextBuffer getBuffer(int id);

	Bitmap getImage(int id);

	Chunk getSound(int id);

	Placer getFont(int id);

	TextBuffer getHelpText();

	boolean accept(DataStream source);

	boolean remove(DataStream sink);

	void setMode(int value);

	int getCount();

	void setState(int value);

	int getSize();
}
