/**
 * Decodes one request's image on a background thread with a DecodeEngine built from engine, using
 * mode 1 and the request's flags as the family. On status 0 it copies the format and maps family 1
 * to LINEAR and family 2 to MATRIX. The engine is released in finally, even when decoding throws.
 * Non-empty text is stored one byte per char, keeping the low eight bits. The listener then gets 1
 * for a result, 2 for none or a failure, or 3 whenever request.debug is set.
 */
final class DecodeWorkerThread extends Thread
{
	private final ImageDecoder engine;
	private final ImageDecoder request;

	DecodeWorkerThread(ImageDecoder request, ImageDecoder engine)
	{
		this.request = request;
		this.engine = engine;
	}

	public void run()
	{
		int errorCount = DecoderUtil.errorCount;
		DecodeEngine decoder = null;
		try
		{
			String text = null;
			try
			{
				decoder = new DecodeEngine(engine);
				decoder.session.mode = 1;
				decoder.session.family = request.flags;
				decoder.addNewImage(request.image, CameraScanner.isSupported());
				text = decoder.result;
				
				switch (decoder.session.status) {
				default:
					break;
				
				case 0:
					request.format = decoder.session.format;
					if (decoder.session.family == 1)
					{
						request.family = StateCode.LINEAR;
						if (errorCount == 0)
							break;
					}
					if (decoder.session.family != 2)
						break;
					request.family = StateCode.MATRIX; 
					break;
				}
			}
			catch (Throwable e)
			{
				System.out.println(new StringBuffer().append("Engine AddNewImage failed:").append(e).toString());
				text = null;
			}
			finally
			{
				if (decoder != null)
				{
					DecodeEngine.release();
					decoder = null;
				}
			}
			
			if ((text != null) && (text.length() > 0))
			{
				request.buffer = new byte[text.length()];
				for (int i = 0; i < text.length(); i++)
				{
					request.buffer[i] = ((byte)text.charAt(i));
					if (errorCount != 0)
						break;
				}

				request.notifyListener(request.debug ? 3 : 1);
				if (errorCount == 0)
					return;
			}
			request.notifyListener(request.debug ? 3 : 2);
		}
		catch (Throwable e)
		{
			request.notifyListener(request.debug ? 3 : 2);
		}
	}
	
}
