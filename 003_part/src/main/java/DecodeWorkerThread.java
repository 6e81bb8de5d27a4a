final class DecodeWorkerThread extends Thread
{
	private final ScanJob engine;
	private final ScanJob request;

	DecodeWorkerThread(ScanJob request, ScanJob engine)
	{
		this.request = request;
		this.engine = engine;
	}

	public void run()
	{
		int errorCount = DecoderUtil.errorCount;
		ImageDecoder decoder = null;
		try
		{
			String text = null;
			try
			{
				decoder = new ImageDecoder(engine);
				decoder.session.mode = 1;
				decoder.session.phase = request.format;
				decoder.addNewImage(request.data, CameraScanner.isSupported());
				text = decoder.result;
				
				switch (decoder.session.status) {
				default:
					break;
				
				case 0:
					request.result = decoder.session.result;
					if (decoder.session.phase == 1)
					{
						request.state = StateCode.ONE;
						if (errorCount == 0)
							break;
					}
					if (decoder.session.phase != 2)
						break;
					request.state = StateCode.TWO; 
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
					ImageDecoder.release();
					decoder = null;
				}
			}
			
			if ((text != null) && (text.length() > 0))
			{
				request.payload = new byte[text.length()];
				for (int i = 0; i < text.length(); i++)
				{
					request.payload[i] = ((byte)text.charAt(i));
					if (errorCount != 0)
						break;
				}

				request.setMode(request.debug ? 3 : 1);
				if (errorCount == 0)
					return;
			}
			request.setMode(request.debug ? 3 : 2);
		}
		catch (Throwable e)
		{
			request.setMode(request.debug ? 3 : 2);
		}
	}
	
}
