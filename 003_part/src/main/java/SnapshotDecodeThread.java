/*
 * Turns captured image bytes into an 8-bit grey frame for the decoder on a background thread. It
 * decodes the bytes, rotates the image through camera.rotateImage, trims the width down to a
 * multiple of four, copies each row into camera.frame.data and then sets the frame's size and
 * format. The listener is told DONE, or CONVERT_ERROR on any failure, while BarCodeDecoder.lock is
 * held. Copying stops early once camera.active is cleared.
 */
import javax.microedition.lcdui.Image;

final class SnapshotDecodeThread extends Thread
{
	private final byte imageData[];
	private final CameraScanner owner;
	private final CameraScanner camera;

	SnapshotDecodeThread(CameraScanner camera, byte[] imageData, CameraScanner owner)
	{
		this.camera = camera;
		this.imageData = imageData;
		this.owner = owner;
	}

	public void run()
	{
		int errorCount;
		
		errorCount = DecoderUtil.errorCount;

		try
		{
			camera.snapshot = Image.createImage(imageData, 0, imageData.length);
			Image image = camera.rotateImage(camera.snapshot, 0);

			int height = image.getHeight();
			int width = image.getWidth();
			// For example a width of 642 becomes 640, and the two rightmost columns are skipped.
			int rowWidth = width - width % 4;
			
			System.out.println(new StringBuffer().append("image size is ").append(rowWidth).append("x").append(height).toString());

			int step = 1;
			int row = 0;
			
			int[] rowPixels = new int[rowWidth];
			
			// frame.data must hold at least rowWidth times height bytes, since every row is
			// written.
			while ((row < height) && (camera.active))
			{	
				image.getRGB(rowPixels, 0, rowWidth, 0, row, rowWidth, 1);
				
				// rows are stored bottom-up
				int index = (height - row - 1) / step * (rowWidth / step);
				int column = 0;
				while ((column < rowWidth) && (camera.active))
				{
					// green channel reduced to 7 bits as the grey value
					camera.frame.data[index] = ((byte)((rowPixels[column] & 0xff00) >> 9));
					column += step;
					index++;
					if (errorCount != 0)
						break;
				}

				row += step;
				if (errorCount != 0)
					break;
			}
			camera.frame.width = (rowWidth / step);
			camera.frame.height = (height / step);
			camera.frame.bitsPerPixel = 8L;
			camera.frame.format = Kind.KIND_1;
			synchronized (BarCodeDecoder.lock)
			{
				if (camera.listener != null)
					camera.listener.onCommand(owner, Signal.DONE);
			}
		}
		catch (Throwable e)
		{
			System.out.println(new StringBuffer().append("CAbsCameraData.OnCameraSnapshot1: ").append(e.toString()).toString());
			synchronized (BarCodeDecoder.lock)
			{
				if (camera.listener != null)
					camera.listener.onCommand(owner, Signal.CONVERT_ERROR);
			}
		}
	}
	
}
