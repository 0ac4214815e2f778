package cn.alrinex.liaozhai.client.tool;

public class ReadBytes {

	private static byte[] head={(byte) 0x89, (byte) 0x50, (byte) 0x4e, (byte) 0x47, (byte) 0x0d, (byte) 0x0a, (byte) 0x1a, (byte) 0x0a};

	private static byte[] end={(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x49,
			(byte)0x45,(byte)0x4e,(byte)0x44,(byte)0xae,(byte)0x42,(byte)0x60,(byte)0x82};
	
	/**
	 * Swaps every second byte of the first half with its mirrored byte,
	 * then wraps the data with the PNG signature and IEND chunk.
	 * @param inputbyte encoded data, modified in place
	 * @return the restored PNG bytes
	 */
	public static byte[] readAndDecode(byte[] inputbyte){
		int half=inputbyte.length/2;
		// Only even positions are swapped: for length 8, half is 4, giving swaps 0↔7 and 2↔5.
		for(int i=0;i<half;i+=2){
			if(i<half){
				byte temp=inputbyte[inputbyte.length-1-i];
				inputbyte[inputbyte.length-1-i]=inputbyte[i];
				inputbyte[i]=temp;
			}
		}
		// The 20 extra bytes are the 8-byte head plus the 12-byte end.
		byte[] result=new byte[inputbyte.length+20];
		System.arraycopy(head,0,result,0,head.length);
		System.arraycopy(inputbyte,0,result,head.length,inputbyte.length);
		System.arraycopy(end,0,result,result.length-end.length,end.length);
		return result;
	}





}
