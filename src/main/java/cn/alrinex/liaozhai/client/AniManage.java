/*
 * Loads animation data, cuts sprite sheets into clip images and draws actors frame by frame. loadK
 * reads an image table and clip rectangles from a .k stream, caches each clip's image variants in
 * the static clipsImage under a text key, and appends the key to a clip list. loadAct then reads
 * frames (clips with offsets and transforms) and actions (frame steps with durations). load_Role
 * fills the shared clipsRole and the actor array from role.k, while Actor.Load gives one actor its
 * own clip list. Drawing and stepping read a caller-owned short[STATUS_NUM] array holding action
 * id, step and tick timer.
 */
package cn.alrinex.liaozhai.client;

import cn.alrinex.pgup.client.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AniManage {

	public static final byte PATH_PNG = 0;
	public static final byte PATH_MPNG = 1;
	public static final byte PATH_PMT = 2;
	public static final byte PATH_APH = 3;
	public static final byte PATH_INDEX = 4;

	/**
	 * Sum of w*h for each clip image cut by loadK; the log multiplies by 4 and divides by 1024, so
	 * 256000 pixels prints 1000K.
	 */
	public static int all_ClipSquare = 0;

	/**
	 * Static cache shared by every AniManage: clip key to an Image[] of colour variants, with the
	 * base image at index 0.
	 */
	public static Hashtable clipsImage=new Hashtable();
	
	/**
	 * Clip keys from role.k in file order; when an Actor is not local, a frame's clip index points
	 * into this list.
	 */
	private Vector clipsRole=new Vector();
	
	/**
	 * Filled by load_Role; slots past the count in role.k stay null.
	 */
	Actor actor[] = new Actor[8];

	public void clear(Actor act){
		
	}
	
	/**
	 * One step of an action: index selects a Frame in Actor.frame, and time is how many nextFrame
	 * ticks it lasts. The loaders here set only these two fields.
	 */
	class ActionFrame {

		short index;
		byte sl;
		byte time;
		byte tran;
	}

	class Frame {

		/**
		 * Each row is {clip index, x offset, y offset, transform}.
		 */
		short[][] clip;

		/**
		 * Draws every clip relative to (x,y). When mirrored, the x offset is negated and the
		 * transform is mapped through TRANS so the sprite flips horizontally. Clips whose image
		 * resolves to null are skipped.
		 */
		public void OnShow(Graphics g, int x, int y, boolean isMIRROR, byte[] avt, Actor act) {
			for (int i = 0; i < clip.length; i++) {
				Image img = act.getClipImage(clip[i][0], avt);
				if (img != null)
					KUtils.drawImage(g, img, 0, 0, img.getWidth(),
							img.getHeight(),
							isMIRROR ? TRANS[clip[i][3]]
									: clip[i][3], x
									+ (isMIRROR ? -clip[i][1] : clip[i][1]), y
									+ clip[i][2], 3);
			}
		}

		/**
		 * Same as the avatar form, but picks a colour variant by index instead of swapping avatar
		 * parts.
		 */
		public void OnShow(Graphics g, int x, int y, boolean isMIRROR, byte colorIndex,Actor act) {
			for (int i = 0; i < clip.length; i++) {
				Image img = act.getClipImage(clip[i][0], colorIndex);
				if (img != null)
					KUtils.drawImage(g, img, 0, 0, img.getWidth(),
							img.getHeight(),
							isMIRROR ? TRANS[clip[i][3]]
									: clip[i][3], x
									+ (isMIRROR ? -clip[i][1] : clip[i][1]), y
									+ clip[i][2], 3);
			}
		}
	}

	// 各变换对应的水平镜像变换
	public final byte[] TRANS = { 2, 3, 0, 1, 5, 4, 7, 6 };

	/**
	 * Positions in the avt array that getClipImage reads.
	 */
	public static final byte AVT_RACE = 0;
	public static final byte AVT_SEX = 1;
	public static final byte AVT_HAIR = 2;
	public static final byte AVT_FACE = 3;
	public static final byte AVT_NUM = 4;

	/**
	 * Frame and action tables plus the clip list they index. isLocalClip selects the actor's own
	 * clipsOth after Load, or the shared clipsRole for actors built by load_Role.
	 */
	class Actor {

		ActionFrame[][] actionFrame;
		Frame[] frame;
		private Vector clipsOth = new Vector();
		private boolean isLocalClip = false;

		/**
		 * Ignores out-of-range ids. A new id restarts step and timer at 0; setting the current id
		 * again changes nothing, so repeated calls don't restart playback.
		 */
		public void changeAniID(short[] status, short id) {
			if (id >= actionFrame.length || id < 0)
				return;
			if (status[STATUS_ANIID] != id) {
				status[STATUS_ANIID] = id;
				status[STATUS_CURFRAME] = 0;
				status[STATUS_CURFRAME_TIMER] = 0;
			}
		}

		/**
		 * Finds the clip's Image[] by key. With avt given, the sheet number before the first comma
		 * of the key decides any avatar swap. For example, key 1001,... with avt[AVT_FACE]=2 uses
		 * the third key in avt_face_mm, and picks variant avt[AVT_RACE] when that entry has more
		 * than one image.
		 */
		public Image getClipImage(int index, byte[] avt) {
			String tmp = (String) (isLocalClip ? clipsOth
					.elementAt(index) : clipsRole.elementAt(index));
			Image[] tmpImage = (Image[]

			) clipsImage.get(tmp);
			if (tmpImage == null) {
				return null;
			}
			int imgIndex = 0;
			if (avt != null) {
				
				try {

					// A key with no comma or a non-numeric prefix throws here and ends in the
					// catch, which returns null.
					int tmp0 = Integer.parseInt(tmp.substring(0, tmp.indexOf(",")));
					switch (tmp0) {

					case 1001:
						tmpImage = (Image[]) clipsImage
								.get((String) avt_face_mm.elementAt(avt[AVT_FACE]));
						if (tmpImage.length > 1)
							imgIndex = avt[AVT_RACE];
						break;
					case 1008:
						tmpImage = (Image[]) clipsImage
								.get((String) avt_face_gg.elementAt(avt[AVT_FACE]));
						if (tmpImage.length > 1)
							imgIndex = avt[AVT_RACE];
						break;
					case 1002:
						tmpImage = (Image[]) clipsImage
								.get((String) avt_hair_mm.elementAt(avt[AVT_HAIR]));
						break;
					case 1009:
						tmpImage = (Image[]) clipsImage
								.get((String) avt_hair_gg.elementAt(avt[AVT_HAIR]));
						break;
					case 1004:
						if (tmpImage.length > 1)
							imgIndex = avt[AVT_RACE];
						break;
					// Drawn only for race 2; sex 1 selects variant 1.
					case 1007:
						if (avt[AVT_RACE] != 2)
							return null;
						if (avt[AVT_SEX] == 1)
							imgIndex = 1;
						break;
					case 1005:
						// Drawn only for race 0.
						if (avt[AVT_RACE] != 0)
							return null;
						break;
					}
				} catch (Exception e) {
					// An avatar index outside the part lists also arrives here; the key is logged
					// and nothing is drawn.
					GameView.print("变装出错:              "+tmp);
					return null;
				}

			}
			// imgIndex stays 0 unless a race or sex rule above chose another variant.
			return tmpImage[imgIndex];
		}

		public Image getClipImage(int index,byte colorIndex) {
			String tmp = (String) (isLocalClip ? clipsOth
					.elementAt(index) : clipsRole.elementAt(index));
			Image[] tmpImage = (Image[]) clipsImage.get(tmp) ;
			if(tmpImage==null)return null;
			
			// Past-the-end indices fall back to variant 0: with 2 variants, colorIndex 3 gives
			// variant 0.
			return tmpImage[colorIndex>=tmpImage.length?0:colorIndex];
		}
		/**
		 * Reads a .k asset in this order: the clip table into clipsOth, one byte that is only
		 * logged, then the frame and action tables. On an exception it clears clipsOth and loads
		 * ani/3001.k instead. The name check stops that fallback from calling itself again.
		 */
		public void Load(String fileName) {
			DataInputStream is = null;
			try {
				isLocalClip = true;
				is = new DataInputStream(MIDlet.shareContext().getAssets().open(fileName));
				loadK(is, clipsOth);
				GameView.print(fileName+":  "+is.readByte());
				loadAct(is);
			} catch (Exception e) {
				clipsOth.removeAllElements();
				if (!"ani/3001.k".equals(fileName))
					Load("ani/3001.k");
				e.printStackTrace();
			} finally {
				if (is != null)
					try { is.close(); } catch (IOException e) {}
			}
		}
		

		/**
		 * Reads the same layout from a message. recvData_K only records keys and creates no
		 * images. Errors are printed, and no fallback is loaded.
		 */
		public void Load(Message msg) {
			try {
				isLocalClip = true;//本地切片
				recvData_K(msg, clipsOth);
				msg.getByte();
				loadAct(msg);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Frame table: a short count, then for each frame a byte clip count, and for each clip a
		 * short index, short x, short y and byte transform. Action table: a byte count, then for
		 * each action a byte step count, and for each step a short frame index and byte duration.
		 * Counts are signed bytes, so there are at most 127 of each.
		 */
		public void loadAct(Message msg){
			short Znum = msg.getShort();
			 GameView.print("一共有几帧:  "+Znum);
			frame = new Frame[Znum];

			for (int j = 0; j < Znum; j++) {
				byte num0 = msg.getByte();
				frame[j] = new Frame();
				frame[j].clip = new short[num0][4];
				for (int k = 0; k < num0; k++) {
					frame[j].clip[k][0] = msg.getShort();
					frame[j].clip[k][1] = msg.getShort();
					frame[j].clip[k][2] = msg.getShort();
					frame[j].clip[k][3] = msg.getByte();
					
				}
			}
			short num4 = msg.getByte();
			actionFrame = new ActionFrame[num4][];
			for (int j = 0; j < num4; j++) {
				short num3 = msg.getByte();
				actionFrame[j] = new ActionFrame[num3];
				for (int k = 0; k < num3; k++) {
					actionFrame[j][k] = new ActionFrame();
					actionFrame[j][k].index = msg.getShort();
					actionFrame[j][k].time = msg.getByte();
				}
			}
		}
		/**
		 * Same format as the message version. IOException is rethrown unchecked so that
		 * Load(String) sees it and falls back.
		 */
		private  void loadAct(DataInputStream is){
				short Znum;//解析动作数据
				try {
					Znum = is.readShort();
					 GameView.print("一共有几帧:  "+Znum);
					frame = new Frame[Znum];
					
					for (int j = 0; j < Znum; j++) {
						byte num0=is.readByte();
				
						frame[j] = new Frame();
						frame[j].clip = new short[num0][4];
						
						for (int k = 0; k < num0; k++) {
							
							frame[j].clip[k][0]=is.readShort();
							frame[j].clip[k][1]=is.readShort();
							frame[j].clip[k][2]=is.readShort();
							frame[j].clip[k][3]=is.readByte();
							
						}
					}
					
					short num4=is.readByte();
					actionFrame = new ActionFrame[num4][];
					for (int j = 0; j < num4; j++) {
					
						short num3=is.readByte();
						actionFrame[j] = new ActionFrame[num3];
						for (int k = 0; k < num3; k++) {
							actionFrame[j][k] = new ActionFrame();
							actionFrame[j][k].index=is.readShort();
							actionFrame[j][k].time=is.readByte();
						}
					}
					
				} catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
				
			}
		
		/**
		 * Advances one tick; when the timer reaches the step's time, the step moves on. Wrapping
		 * past the last step resets it to 0 and returns true. With step times {2,3}, tick 2 moves
		 * to step 1, and tick 5 wraps and returns true.
		 */
		public boolean nextFrame(short[] status) {
			if (++status[STATUS_CURFRAME_TIMER] >= actionFrame[status[STATUS_ANIID]][status[STATUS_CURFRAME]].time) {
				status[STATUS_CURFRAME_TIMER] = 0;
				if (++status[STATUS_CURFRAME] >= actionFrame[status[STATUS_ANIID]].length) {
					status[STATUS_CURFRAME] = 0;
					return true;
				} else
					return false;
			} else
				return false;
		}
		/**
		 * True exactly when the next nextFrame call will wrap: the last step is current and the
		 * timer is one tick from its limit.
		 */
		public boolean isLastFrame(short[] status) {
			return status[STATUS_CURFRAME] + 1 >= actionFrame[status[STATUS_ANIID]].length 
			&& status[STATUS_CURFRAME_TIMER] + 1 >= actionFrame[status[STATUS_ANIID]][status[STATUS_CURFRAME]].time;
		}

		/**
		 * A step index past the current action's length, for example after the action was changed
		 * directly, is reset to 0 before drawing.
		 */
		public void OnShow(Graphics g, int x, int y, short[] status, boolean isMIRROR, byte[] avt) {
			if (status[STATUS_CURFRAME] >= actionFrame[status[STATUS_ANIID]].length) {
				status[STATUS_CURFRAME] = 0;
			}
			

			if (status[STATUS_CURFRAME] >= actionFrame[status[STATUS_ANIID]].length) {
				status[STATUS_CURFRAME] = 0;
			}

			frame[actionFrame[status[STATUS_ANIID]][status[STATUS_CURFRAME]].index].OnShow(g, x, y,
					isMIRROR, avt, this);

		}
		
		/**
		 * Draws colour variant 0 on the shared GameView.g.
		 */
		public void OnShow(int x, int y, short[] status, boolean isMIRROR) {
			OnShow(x, y, status, (byte)0, isMIRROR);
		}
		
		public void OnShow(int x, int y, short[] status, byte colorIndex, boolean isMIRROR) {
			if (status[STATUS_CURFRAME] >= actionFrame[status[STATUS_ANIID]].length) {
				status[STATUS_CURFRAME] = 0;
			}
			

			frame[actionFrame[status[STATUS_ANIID]][status[STATUS_CURFRAME]].index].OnShow(GameView.g, x, y,
					isMIRROR, colorIndex, this);

		}
		
		/**
		 * Keys can be shared between actors, since loadK reuses an existing entry. Removing this
		 * actor's keys also drops those shared images.
		 */
		public void clear() {
			for (int i = 0; i < clipsOth.size(); i++) {

				String tmp = (String) clipsOth.elementAt(i);
				clipsImage.remove(tmp);
			}
		}

	}

	/**
	 * Slots of the status array: action id, step within that action, and ticks spent on the step.
	 */
	public static final byte STATUS_ANIID = 0;
	public static final byte STATUS_CURFRAME = 1;
	public static final byte STATUS_CURFRAME_TIMER = 2;
	public static final byte STATUS_NUM = 3;

	public AniManage() {

	}

	/**
	 * Each call builds and loads a new Actor; only the clip images in clipsImage are reused across
	 * calls.
	 */
	public Actor getActor(String k) {
		Actor act;
		try {
			GameView.print("加载动画资源:  "+k);
			act = new Actor();
			act.Load(k);
		} catch (Exception e) {
			GameView.print("找不到动画资源:  "+k);
			e.printStackTrace();
			act = null;
		}
		return act;
	}
	public Actor getActor(Message msg) {
		Actor act;
		try {
			GameView.print("下-------载动画资源:  ");
			act = new Actor();
			act.Load(msg);
		} catch (Exception e) {
			e.printStackTrace();
			act = null;
		}
		return act;
	}
	
	/**
	 * Sheet numbers with special handling. Face and hair sheets are sorted into the avt_* lists
	 * and swapped by avatar choice; PNG_BLACK uses a UI clip instead of a file.
	 */
	public static final short PNG_FACE_MM = 1001;
	public static final short PNG_HAIR_MM = 1002;
	public static final short PNG_FACE_GG = 1008;
	public static final short PNG_HAIR_GG = 1009;
	public static final short PNG_EYS = 1004;
	public static final short PNG_XIAN = 1005;
	public static final short PNG_YAO = 1007;
	public static final short PNG_BLACK = 1006;

	public static final int ROLENUM = 8;

	/**
	 * 加载所有动作
	 */
	public final void load_Role() {
		// role.k holds one clip table for clipsRole, followed by a byte actor count and that many
		// frame/action tables. Errors are only printed, which leaves later actors null.
		DataInputStream is = null;
		try {
			is = new DataInputStream(MIDlet.shareContext().getAssets().open("role.k"));
			loadK(is, clipsRole);

			byte num = is.readByte();

			for (int i = 0; i < num; i++) {
				actor[i] = new Actor();
				actor[i].loadAct(is);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try { is.close(); } catch (IOException e) {}
		}

	}

	/**
	 * Face and hair clip keys in load order. getClipImage picks one by the avatar's face or hair
	 * number, so clip order in the .k data decides which number gives which look.
	 */
	Vector avt_face_mm = new Vector();
	Vector avt_face_gg = new Vector();
	Vector avt_hair_mm = new Vector();
	Vector avt_hair_gg = new Vector();
	
	/**
	 * 解析 k 文件
	 * @param is k文件
	 * @param clips
	 * 
	 */
	public void loadK(DataInputStream is, Vector clips) {

		try {
			// Image table: a byte count, then for each image a short sheet number, short mask
			// sheet (-1 for none), byte palette count with that many short palette ids, and an
			// alpha byte.
			short num = is.readByte();
			GameView.print("num:  "+num);
			short[][] path = new short[num][4];
			boolean isChangeColor = true;
			boolean isAph = true;
			Image imgs[][] = new Image[num][];
			for (int i = 0; i < num; i++) {
				path[i][0] = is.readShort();
				path[i][1] = is.readShort();
				path[i][2] = is.readByte();
				
				short[] pmts = new short[path[i][2]];
				
				for (int j = 0; j < pmts.length; j++) {
					pmts[j] = is.readShort();
				}
				path[i][3] = is.readByte();
				
				// Alpha is read as a signed byte; adding 256 maps it to 0..255, so -56 becomes
				// 200.
				if (path[i][3] < 0)
					path[i][3] += 256;
				// Alpha in 6..249 marks the image for a uniform alpha pass; the palette and mask
				// steps below clear this flag once they have applied alpha themselves.
				boolean ischAph=(path[i][3] < 250 && path[i][3] > 5);

				
				// There is at least one slot even with no palettes, so slot 0 can hold the base
				// image.
				imgs[i] = new Image[path[i][2] == 0 ? 1 : path[i][2]];
				// PNG_BLACK takes UI clip 85 and skips the palette and alpha steps.
				if (path[i][0] == PNG_BLACK) {

					imgs[i][0] = GameView.getUiClip(85);
					continue;
				}
				 
				imgs[i][0] = KUtils.LoadImage("imgs/" + path[i][0] + ".p");
				// 颜色变换
				if (isChangeColor) {
					
					// Each palette id other than -1 replaces its slot with a recoloured copy of
					// the base image; slot 0 keeps the base image only if its id is -1.
					for (int j = 0; j < path[i][2]; j++) {
						if (pmts[j] != -1)
							imgs[i][j] = loadPMT("imgs/" + pmts[j]
									+ ".pmt", imgs[i][0], path[i][3]);
					}
					ischAph=false;
				}
				// 用遮罩图处理透明度
					if (isAph && path[i][1] > -1){
						// A mask sheet above -1 blends every variant with that mask and the alpha.
						for (int j = 0; j < imgs[i].length; j++)
							imgs[i][j] = KUtils.getNewImage(imgs[i][j],
									KUtils.LoadImage("imgs/"
											+ path[i][1]
											+ ".p"), path[i][3]);
						ischAph=false;
					}
				if(ischAph)
				for (int j = 0; j < imgs.length; j++) {
					imgs[i][j] = KUtils.getNewImage(imgs[i][j],
							KUtils.getARGB(path[i][3], 0, 0, 0));
				}
			}

			// Clip table: a short count, then for each clip a byte image index and unsigned bytes
			// x, y, w, h, so each value lies in 0..255.
			short cNum = is.readShort();
			GameView.print("切片个数:   "+cNum);
			short index;
			for (int i = 0; i < cNum; i++) {
				
				index = is.readByte();
				// Adding 256 and taking % 256 turns a signed byte into 0..255, so -1 gives 255.
				short x = (short) ((is.readByte() + 256) % 256);
				short y = (short) ((is.readByte() + 256) % 256);
				short w = (short) ((is.readByte() + 256) % 256);
				short h = (short) ((is.readByte() + 256) % 256);
				// The key is the sheet number plus the rectangle, such as 1001,0,32,16,16. The
				// same rectangle of the same sheet in another file therefore maps to the same
				// cache entry.
				String key = "";
					key += path[index][0] + ",";
					key += x + ",";
					key += y + ",";
					key += w + ",";
					key += h;
					
					// The key is appended before the cache check, so frame clip indices stay
					// aligned with file order even for duplicates.
					clips.addElement(key);
				
				// Cached keys are skipped entirely: no new images and no second avatar-list entry.
				if (clipsImage.containsKey(key)){
					GameView.print("------------------------过滤:  "+i+", "+path[index][0]);
					continue;
				}
				
				// One cut image per variant; PNG_BLACK shares the UI image array instead of
				// cutting it.
				Image[] image = new Image[path[index][2] <= 0 ? 1 : path[index][2]];
				if (path[index][0] == PNG_BLACK)
					image = imgs[index];
				else
					for (int j = 0; j < imgs[index].length; j++) {

						image[j] = KUtils.getNewImage(Image.createImage(imgs[index][j],
								x, y, w, h, 0));
						all_ClipSquare += w * h;
					}

				// 分类
				switch (path[index][0]){
				case PNG_FACE_MM:
					avt_face_mm.addElement(key);
					break;
				case PNG_HAIR_MM:
					avt_hair_mm.addElement(key);
					break;
				case PNG_FACE_GG:
					avt_face_gg.addElement(key);
					break;
				case PNG_HAIR_GG:
					avt_hair_gg.addElement(key);
					break;
					}
				clipsImage.put(key, image);
			}
			GameView.print("所有动画用到的小碎图总数---------------------->>>   "+all_ClipSquare+", "+(all_ClipSquare<<2)/1024+"K,,  "+clipsImage.size());
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A .pmt file holds a byte count, then that many pairs of ints read into two parallel arrays.
	 * These go to KUtils.getNewImage with the base image and alpha. Returns null on a read error.
	 */
	public Image loadPMT(String path, Image image, int aph) {
		DataInputStream is = null;
		try {
			is = new DataInputStream(MIDlet.shareContext().getAssets().open(path));
			byte num = is.readByte();
			int[][] tmp = new int[2][num];
			for (int j = 0; j < num; j++) {
				tmp[0][j] = is.readInt();
				tmp[1][j] = is.readInt();
			}
			return KUtils.getNewImage(image, tmp[0],tmp[1], aph);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try { is.close(); } catch (IOException e) {}
		}
		return null;
	}
	
	/**
	 * Draws action 0 mirrored into a 30x30 image with its anchor at (15,51). Step 1 is requested,
	 * and OnShow resets it to 0 if action 0 has a single step.
	 */
	public Image getRoleFace(Actor ani,byte[] avt){
		Image face = Image.createImage(30, 30);
		Graphics g = face.getGraphics();
		short[] status=new short[3];
		status[1]=1;
		ani.OnShow(g, 15, 51, status, true,avt);
		return KUtils.getNewImage(face);
	}
	
	/**
	 * Parses the same header and clip table as loadK from a message and echoes the header back in
	 * message 10052. It then appends keys to clips without cutting or caching images.
	 */
	public void recvData_K(Message msg,Vector clips){
		{
		short[][] path = null;
		byte num = msg.getByte();
		path = new short[num][4];
		Message msg0 = new Message(10052);
		msg0.putByte(num);
		for (int i = 0; i < num; i++) {
			path[i][0] = msg.getShort();
			msg0.putShort(path[i][0]);
			path[i][1] = msg.getShort();
			msg0.putShort(path[i][1]);
			path[i][2] = msg.getByte();
			msg0.putByte((byte)path[i][2]);
			short[]  pmts = new short[path[i][2]];
			for (int j = 0; j < pmts.length; j++) {
				pmts[j] =msg.getShort();
				msg0.putShort(pmts[j]);
			}
			path[i][3] = msg.getByte();
			msg0.putByte((byte)path[i][3]);
		}
		GameView.gameApp.sendMessage(msg0);
		short cNum = msg.getShort();
		GameView.print("切片个数:   "+cNum);
		short index;
		for (int i = 0; i < cNum; i++) {
			index = msg.getByte();
			short x = (short) ((msg.getByte() + 256) % 256);
			short y = (short) ((msg.getByte() + 256) % 256);
			short w = (short) ((msg.getByte() + 256) % 256);
			short h = (short) ((msg.getByte() + 256) % 256);
			String key = "";
			// Keys here begin with all four header fields, with alpha still signed, such as
			// 1001,-1,0,100,0,0,16,16. They therefore differ from loadK's sheet-number keys.
			for (int o = 0; o < path[index].length; o++)
				key += path[index][o] + ",";
			key += x + ",";
			key += y + ",";
			key += w + ",";
			key += h;
			clips.addElement(key);
			
			if (clipsImage.containsKey(key))
				GameView.print("------------------------过滤:  "+i+", "+path[index][0]);
				
		}
		GameView.print("所有动画用到的小碎图总数---------------------->>>   "+all_ClipSquare+", "+(all_ClipSquare<<2)/1024+"K,,  "+clipsImage.size());
		}
	}
}
