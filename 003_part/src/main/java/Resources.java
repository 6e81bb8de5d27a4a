/**
 * The resources of the running language: texts, images, sounds and fonts by id, the help text,
 * and the preload of images in background threads. TextResources implements it.
 */
public interface Resources {
	Attribute getCurrent();

	TextBuffer getBuffer(int id);

	Image2 getCell(int id);

	Chunk getAttr(int id);

	Placer getRect(int id);

	TextBuffer getData();

	boolean accept(DataStream source);

	boolean remove(DataStream sink);

	void setMode(int value);

	int getCount();

	void setState(int value);

	int getSize();
}
