/*
 * Holds the client's fixed Chinese interface text as interface constants, which are implicitly
 * public, static and final: settings screens, help lines, role creation data, item and equipment
 * action menus, battle command lists and common button labels. Several arrays are parallel and
 * depend on matching row order, such as GAME_SET_STR with GAME_SET_WAY and FUNCTION_SET with
 * FUNCTION_SET_WAY. EQU and CONSUME gather per-type action arrays so that one index picks a menu,
 * with empty arrays filling unused slots. A few values are computed when the interface is
 * initialized, through initWarCast, GameUI and ComUI.
 */
package cn.alrinex.liaozhai.client;

/**
 * 静态显示信息的接口
 */
public interface IText
{

	// 战斗指令编号，为WAR_ROLE[0]中的下标
	private static byte[][] initWarCast()
	{
		// Row 0 belongs to the person command list WAR_ROLE[0] and row 1 to the pet list
		// WAR_ROLE[1]. Each row holds, for every menu position, that command's index in
		// WAR_ROLE[0].
		byte[][] result = new byte[2][];
		// Eight slots, one for each entry of WAR_ROLE[0]. Slot 0 is never written and keeps the
		// array default 0, which is the index of 攻击.
		byte[] _result = new byte[8];
		// Slots 1 to 7 store their own index, so row 0 maps each person command to itself. For
		// example, position 5 (召唤) gives 5.
		_result[1] = 1;
		_result[2] = 2;
		_result[3] = 3;
		_result[4] = 4;
		_result[5] = 5;
		_result[6] = 6;
		_result[7] = 7;
		result[0] = _result;
		// Five slots, one for each entry of WAR_ROLE[1]. Slot 0 keeps the default 0, so the pet's
		// 攻击 also maps to index 0.
		_result = new byte[5];
		_result[1] = 1;
		_result[2] = 2;
		// The pet list has no 捕捉, so its position 3 (防御) skips ahead to 防御's person index 4.
		_result[3] = 4;
		// The pet's 逃跑 at position 4 maps to person index 6, since 召唤 at 5 is also missing for
		// pets. Row 1 therefore reads {0, 1, 2, 4, 6}.
		_result[4] = 6;
		result[1] = _result;
		// If WAR_ROLE changes, both rows must be edited by hand to match, because nothing ties
		// them to it.
		return result;
	}

	String NULL = "";

	/**
	 * Each entry is one display line. A label ending in a colon is followed by its value in the
	 * next entry, for example index 9 and then index 10, so inserting a line shifts every pairing
	 * after it.
	 */
	String[] GAME_ABOUT = new String[]
	{ "游戏名:狐仙OL", "游戏操作：", "点击地图控制人物行走", "点击系统菜单中对应位置的各子菜单", "选项实现对应的功能",
			"版权所有:", "示例游戏工作室", "客服QQ：", "10000000", "客服电话:", "000-00000000", "官方网站:",
			"www.game.example" };

	String NPC = "ＮＰＣ";// Non-Player-Character - 非玩家控制人物

	String ADD = "添加";

	// 设置界面
	// GAME_SET_STR反映设置项目界面
	String[][] GAME_SET_STR =
	{
	{ "网络链接", "网络链接:" },
	{ "游戏声音", "游戏声音:", },
	{ "游戏特效", "游戏特效:" } };// 行顺序与GAME_SET_WAY对应

	// GAME_SET_WAY反映某项目下的开启关闭等状态
	String[][] GAME_SET_WAY =
	{
	{ "WAP", "NET" },
	{ "开启", "关闭" },
	{ "开启", "关闭" } };// 行顺序与GAME_SET_STR对应

	// 一级界面
	String[] SYSTEM_SET =
	{ "功能", "效果", "说明" };


	// 二级界面
	// 逻辑设置
	// 功能设置界面
	String[] FUNCTION_SET =
	{ "好友申请", "师徒申请", "小地图信息", "聊天信息" };// 顺序与FUNCTION_SET_WAY对应

	// 逻辑设置
	// 功能设置界面
	String[][] FUNCTION_SET_WAY =
	{
	{ "手动", "接受", "拒绝" },
	{ "手动", "接受", "拒绝" },
	{ "简单", "详细", "不显示" },
	{ "开启", "关闭" } };// 行顺序与FUNCTION_SET对应

	// 逻辑设置
	// 效果设置界面
	String[] EFFECT_SET =
	{ "角色显示", "显示人数", "名称显示", "宠物显示", "坐骑显示", "画面质量", "背景音乐", "游戏音效" }; // 顺序与EFFECT_SET_WAY对应

	// 逻辑设置
	// 效果设置界面
	String[][] EFFECT_SET_WAY =
	{
	{ "显示", "不显示" },
	{ "20", "30" },
	{ "显示", "不显示" },
	{ "显示", "不显示" },
	{ "显示", "不显示" },
	{ "华丽", "简单" },
	{ "开启", "关闭" },
	{ "开启", "关闭" }, }; // 行顺序与EFFECT_SET对应

	// 说明
	String[][] EXPLAIN_SET =
	{
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("1:好友申请设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 手动处理:收到好友申请时,弹出询问框，玩家手动选择",
	" 是否接受申请",
	" 自动接受:收到好友申请时,自动接受好友申请",
	" 自动拒绝:收到好友申请时,自动拒绝好友申请", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("2:师徒申请设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 手动处理:收到拜师申请或收徒申请时，弹出询问框，玩",
	" 家手动选择是否接受申请",
	" 自动接受:收到拜师申请或收徒申请时，自动接受拜师申",
	" 请或收徒申请",
	" 自动拒绝:收到拜师申请或收徒申请时，自动拒绝拜师申",
	" 请或收徒申请" },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("3:聊天频道开关").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 开启:接收该频道聊天信息",
	" 关闭:不接收该频道聊天信息", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("4:小地图信息").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 简单:小地图中显示地形、任务标志、传送点标志",
	" 详细:小地图中显示地形、任务标志、传送点标志和怪物",
	" 不显示:不显示小地图", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("5:角色显示设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 显示:显示所有的玩家",
	" 不显示:屏蔽其他玩家", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("6:名称显示设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 显示:显示玩家名称",
	" 不显示:不显示玩家名称", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("7:宠物显示设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 显示:显示玩家展示的宠物形象",
	" 不显示:不显示玩家展示的宠物形象", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("8:坐骑显示设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 显示:显示玩家骑乘的坐骑",
	" 不显示:不显示玩家骑乘的坐骑", },
	{
	new StringBuilder(String.valueOf(
	GameUI.getColorStr((byte) 3)))
	.append("9:画面质量设置").append(
	GameUI.getColorStr((byte) 1)).toString(),
	" 华丽:丰富华丽的动画效果及光效",
	" 简单:简单的动画效果及光效", }, };

	// 排行榜操作菜单
	String[][] RANKING =
	{
	{ "私聊", "查看", "加为好友" },
	{ "私聊", "查看", "加为好友" },
	{ "私聊", "查看", "加为好友" }, { "私聊", "查看", "加为好友" },
			{ "私聊", "查看", "加为好友" }, { "私聊", "查看", "加为好友" },
			{ "私聊", "查看", "加为好友" }, { "查看" }, { "私聊", "查看", "加为好友" },
			{ "查看" }, };

	// 角色名称（女、男）
	String[][] JOB =
	{
	{ "沈凌薇", "柳素衫", "慕夕瑶", "独孤月" },
	{ "叶皓轩", "秦雨泽", "冷凌风", "萧沐云" } };

	/**
	 * Eight titles, the same count as the names in JOB's two rows of four.
	 */
	String[] DOLL_JOBS =
	{ "龙吟剑客", "三清法师","万变鬼道", "崂山道士",
	"铁衣力士", "回春药师","玄衣刺客", "神木控符师" };
	/**
	 * Same [row][column] shape as JOB. Each text begins with the JOB name at the same position,
	 * for example JOB_INFO[1][2] starts with JOB[1][2], so both arrays must be reordered together.
	 */
	String[][] JOB_INFO =
	{
	{
	"|02沈凌薇：虽为女性，遇事却异常刚毅，强劲的体魄也让她成为队伍中可以依赖的对象。",
			"|02柳素衫：多愁善感的她，因不忍世间疾苦，故弃文从医，并在医术上发挥出惊人的天赋。",
			"|02慕夕瑶：看似天真浪漫，但实为一个道法高深的女子，刁蛮古怪的她时常让人叫苦不迭。",
			"|02独孤月：冷言寡语的她，在武技修为上有着极高的造诣，但凡出招定会重创敌手。" },
	{
	"|02叶皓轩：得巨灵神传承，练就一身钢筋铁骨，性格稳重，憨厚老实，且刚正不阿。",
			"|02秦雨泽：七岁通晓四书五经，号称“神童”的他酷爱并擅长医术，且足智多谋。",
			"|02冷凌风：道法天资甚为卓越，因其桀骜不驯，故施放的道法之术都有着睥睨天下的气势。",
			"|02萧沐云：武技超群，却仍在追求武道极限，为人真诚，喜好锄强扶弱，行侠仗义于神州。" } };

	// 角色创建信息
	String[][] ROLEPARE =
	{
	{ "种族：", "仙", "人", "妖", "鬼" },
	{ "性别：", "女", "男" },
	{ "角色：", "T", "N", "D" },
	{ "发型：", "一", "二", "三", "四", "五" },
	{ "脸型：", "一", "二", "三", "四", "五" } };

	// 装备信息
	String[] EQUIP =
	{ "头盔", "项链", "衣服", "武器", "戒指", "护腕",
													"手套", "披风", "裤子", "鞋子", "法宝", "时装" };

	// 钱庄信息
	String[] BANK_TIP =
	{ "钱庄最多可以存储9999999铜币,不能存储元宝和通宝,死亡时,存储的铜币不会损失" };

	// 充值信息
	String[] BILL_TIP =
	{
	"充值金额将一次扣除,请正确选择你所持有的充值卡面值,以免造成充值失败或余额丢失" };

	/**
	 * Three display lines; the first is a heading and the other two carry the tip itself.
	 */
	String[] ARTIFICE_TIP =
	{
	"友情提示:",
			"放入两只同种类的宠物进行炼化,炼化后副宠消失",
			"主宠一定概率提升某项属性成长" };

	// 宝宝繁殖的提示信息
	String[] BREEDING =
	{
	"友情提示:",
			"组队繁殖双方必须放放一只种类相同，性别不同处于",
			"生育期的宝宝宠物，非生育期和二代宠物不能繁殖" };

	// 服务器状态
	String[] SEVERSTATE =
	{ "新开", "流畅", "良好", "繁忙", "爆满", "维护" };

	// 战斗信息 人 召唤兽
	String[][] WAR_ROLE =
	{
	{ "攻击", "技能", "道具", "捕捉", "防御", "召唤", "逃跑", "自动" },
	{ "攻击", "技能", "道具", "防御", "逃跑" } };

	// 战斗指令编号
	byte[][] WAR_CAST = initWarCast();

	// 品质
	String[] DOLL_QUALITY =
	{ "｜04損壞", "｜03普通（白色）", "｜07下品（绿色）", "｜05中品（蓝色）", "｜09上品（紫色）",
			"｜08仙品（橙色）", "｜11神器（暗金色）" };

	// 属性说明
	String[][] PROTERTYINFO =
	{
	{ "增加生命上限" },
	{ "增加法力上限" },
	{ "增加物理攻击力", "与命中" },
	{ "增加法术攻击力" },
	{ "增加出手速度与", "闪避" } };

	// 流量信息
	String[] FLUE =
	{ "发送流量:", "接收流量:", "游戏总用时:" };

	/**
	 * 人物附近菜单列表
	 */
	// 人物附近 私聊
	String[] MENU_PRICHAT = new String[] { "私聊", "加为好友",
			"邀请组队", "查看玩家", "加黑名单", };

	// 人物附近
	String[] MENU_NEAR = new String[]
	{ "私聊", "交易", "加为好友", "邀请组队", "查看玩家",
			"切磋", "PK", };

	// 聊天信息系统菜单列表
	String[][] CHAT_INFO =
	{
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友",
			"加黑名单", },
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	{ "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	{ "发送消息", "查看", "私聊", "查看玩家", "邀请组队", "加为好友", "加黑名单", },
	new String[1] };

	/**
	 * Same texts as REPLY, GET_ACC, DEL and FRIEND further down, but written as separate literals,
	 * so changing a constant does not change this menu.
	 */
	String[] VIEW_MAIL_INFO = new String[] { "回复", "领取", "删除", "加为好友" };

	/**
	 * Entries match REC_MAIL, SEND_MAIL, CANCEL_GOODS and CANCEL_MONEY word for word. They are
	 * separate literals and must be kept in step by hand.
	 */
	String[] SEND_MAIL_INFO = new String[] { "收件人", "发邮件", "取消物品", "取消铜币" };

	// 头盔
	String[][] HELMET =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 项链
	String[][] NECKLACE =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 衣服
	String[][] CLOTHES =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 武器
	String[][] WEAPONS =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 戒指
	String[][] RING =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 护腕
	String[][] WRISTBANDS =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 手套
	String[][] GLOVES =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 披风
	String[][] CLOAK =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 裤子
	String[][] PANTS =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 鞋子
	String[][] SHOES =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	// 带修炼选项的装备
	String[][] WEAPON =
	{
	{ "装备", "查看", "开始修炼", "移动", "丢弃" },
	{ "装备", "查看", "结束修炼", "移动", "丢弃" },
	{ "卸下", "查看", "开始修炼" },
	{ "卸下", "查看", "结束修炼" } };

	// 时装
	String[][] FASHION =
	{
	{ "装备", "查看", "移动", "丢弃" },
	{ "卸下", "查看" } };

	/**
	 * A single flat list, unlike the EQU entries, which have a row with equip and a row with
	 * take-off.
	 */
	String[] EQU_PET = new String[]
	{ "查看", "移动", "丢弃" };

	/**
	 * Slot 0 is an empty array, so EQU[i + 1] is the menu for EQUIP[i]; for example, EQUIP[0] 头盔
	 * goes with EQU[1] HELMET. Each slot is the same array object as the named field, not a copy,
	 * so writing into EQU changes HELMET as well. In each group, row 0 offers 装备 and row 1 offers
	 * 卸下. WEAPON, in slot 11, adds a start or end row for 修炼.
	 */
	String[][][] EQU =
	{
	{}, HELMET,// 头盔
	NECKLACE,// 项链
	CLOTHES,// 衣服
	WEAPONS,// 武器
	RING,// 戒指
	WRISTBANDS,// 护腕
	GLOVES,// 手套
	CLOAK,// 披风
	PANTS,// 裤子
	SHOES,// 鞋子
	WEAPON,// 法宝
	FASHION // 时装
	};

	/**
	 * Placed at CONSUME[1].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_REPLY = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	/**
	 * Row 0 offers putting a pet in and row 1 offers taking it out; the other actions are the same
	 * in both rows.
	 */
	String[][] ITEMTYPE_CONSUME_POTIONS_CATCHET =
	{
	{ "放入宠物", "查看", "移动", "丢弃" },
	{ "取出宠物", "查看", "移动", "丢弃" } };

	/**
	 * Placed at CONSUME[3]; it has no 使用 entry.
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_MADE = new String[]
	{ "查看", "移动", "丢弃" };

	/**
	 * Placed at CONSUME[4].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_PROPS = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	/**
	 * Placed at CONSUME[5].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_TRA = new String[]
	{ "查看", "移动", "丢弃" };

	/**
	 * Placed at CONSUME[6].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_REPAIR = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	/**
	 * Placed at CONSUME[7]. It is the only consumable menu without 移动, and it starts with 打开.
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_BAG = new String[]
	{ "打开", "查看", "丢弃" };

	/**
	 * Placed at CONSUME[8].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_IEON = new String[]
	{ "查看", "移动", "丢弃" };

	/**
	 * Placed at CONSUME[9].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_STONE = new String[]
	{ "查看", "移动", "丢弃" };

	/**
	 * Placed at CONSUME[10].
	 */
	String[] ITEMTYPE_CONSUME_POTIONS_HAMMER = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	/**
	 * 重置技能点
	 */
	String[] CONSUME_TYPE_RESET_SKILL_POINT = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 藏宝图
	 */
	String[] CONSUME_TYPE_TREASURE_MAP = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 技能转移卷轴
	 */
	String[] CONSUME_TYPE_PET_SKILL_MOVE = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 精化石
	 */
	String[] CONSUME_TYPE_REFINE_STONE = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 精化符
	 */
	String[] CONSUME_TYPE_REFINE_SIGN = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 鉴定符
	 */
	String[] CONSUME_TYPE_IDENTIFY_SIGN = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 幸运符
	 */
	String[] CONSUME_TYPE_LUCKY_SIGN = new String[]
	{  "查看", "移动", "丢弃" };

	/**
	 * 强化石系列
	 */
	String[] CONSUME_TYPE_INTENSIFY_STONE = new String[]
	{  "查看", "移动", "丢弃" };
	
	
	/**
	 * 强化符系列
	 */
	String[] CONSUME_TYPE_INTENSIFY_SIGN = new String[]
	{  "查看", "移动", "丢弃" };

	
	/**
	 * 魔法石
	 */
	String[] CONSUME_TYPE_STONE = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 附魔符
	 */
	String[] CONSUME_TYPE_INLAY_SIGN = new String[]
	{  "查看", "移动", "丢弃" };
	

	/**
	 * 卸印石符
	 */
	String[] CONSUME_TYPE_REMOVE_INLAY_STONE_SIGN  = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 生产技能
	 */
	String[] CONSUME_TYPE_PRODUCE = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 福利（赠送）
	 */
	String[] CONSUME_TYPE_GIFT = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 生活技能（植物植株）
	 */
	String[] CONSUME_TYPE_LIFE_PLANT = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 生活技能（动物动株）
	 */
	String[] CONSUME_TYPE_LIFE_ANIMAL = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 生活技能（植物辅助）
	 */
	String[] CONSUME_TYPE_LIFE_PLANT_ASSIST = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 生活技能（动物辅助）
	 */
	String[] CONSUME_TYPE_LIFE_ANIMAL_ASSIST = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 帮派号令
	 */
	String[] CONSUME_GANG_HORN = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 喇叭
	 */
	String[] CONSUME_TYPE_LABA = new String[]
	{  "查看", "移动", "丢弃" };
	
	
	/**
	 * 宠物口粮
	 */
	String[] CONSUME_TYPE_PET_FOOD = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 宠物生活技能
	 */
	String[] CONSUME_TYPE_PET_LIFE = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 宝箱
	 */
	String[] CONSUME_TYPE_TREASURE_CHEST = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 开宝箱钥匙
	 */
	String[] CONSUME_TYPE_TREASURE_CHEST_KEY = new String[]
	{  "查看", "移动", "丢弃" };
	
	
	/**
	 * 各种礼卷
	 */
	String[] CONSUME_TYPE_VOUCHERS = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 替代符
	 */
	String[] CONSUME_TYPE_SUBSTITUTE = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 鸿蒙石
	 */
	String[] CONSUME_TYPE_HONGMENG_STONE = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 保证符
	 */
	String[] CONSUME_TYPE_ENSURE_SIGN = new String[]
	{  "查看", "移动", "丢弃" };
	
	
	
	/**
	 *坐骑蛋
	 */
	String[] CONSUME_TYPE_MOUNT_EGG = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 坐骑饲料
	 */
	String[] CONSUME_TYPE_MOUNT_FEED = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 坐骑资质本
	 */
	String[] CONSUME_TYPE_MOUNT_TALENT_BOOK = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 坐骑洗髓
	 */
	String[] CONSUME_TYPE_MOUNT_RESTART = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 人物洗点符
	 */
	String[] CONSUME_TYPE_RESET_PLAYER = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 宠物洗点符
	 */
	String[] CONSUME_TYPE_RESET_PET = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 宠物洗练符
	 */
	String[] CONSUME_TYPE_PET_REGET = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 誓约信物
	 */
	String[] CONSUME_TYPE_UNSWORN = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 神兵碎片
	 */
	String[] CONSUME_TYPE_WEAPON_FRAGMENTS = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * 匹配卡
	 */
	String[] CONSUME_TYPE_MATE = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 技能书
	 */
	String[] CONSUME_TYPE_SKILL_BOOK = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 祝福卷轴
	 */
	String[] CONSUME_TYPE_BLESSING_PROP = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * Placed at CONSUME[51].
	 */
	String[] CONSUME_TYPE_SBACK_PROP = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * Placed at CONSUME[52].
	 */
	String[] CONSUME_TYPE_STOP_WITHOUT_FIGHT = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	/**
	 * 轻功书
	 */
	String[] CONSUME_TYPE_ACROBATICS = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	/**
	 * 自动挂机符
	 */
	String[] CONSUME_TYPE_ONHOOK = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	/**
	 * 幸运锤
	 */
	String[] CONSUME_TYPE_LUCK_HAMMER = new String[]
	{  "查看", "移动", "丢弃" };
	
	/**
	 * Placed at CONSUME[56], just before the numbered SOMEONE entries.
	 */
	String[] CONSUME_TYPE_CREATE_PET = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	/**
	 * From _57 to _62, the number in the name equals the CONSUME index, so this array is
	 * CONSUME[57].
	 */
	String[] CONSUME_TYPE_SOMEONE_57 = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	String[] CONSUME_TYPE_SOMEONE_58 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_59 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_60 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_61 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_62 = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	String[] CONSUME_TYPE_SOMEONE_63 = new String[]
	{ "使用", "查看", "移动", "丢弃" };

	/**
	 * CONSUME lists _62 and then jumps straight to _64, so from here on the CONSUME index is one
	 * less than the number in the name. This one is CONSUME[63], and _70 is the last entry at
	 * CONSUME[69].
	 */
	String[] CONSUME_TYPE_SOMEONE_64 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_65 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_66 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_67 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_68 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_69 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	String[] CONSUME_TYPE_SOMEONE_70 = new String[]
	{ "使用", "查看", "移动", "丢弃" };
	
	// 消耗品菜单，CONSUME_TYPE_SOMEONE_63不在其中
	String[][] CONSUME =
	{
	{},
	ITEMTYPE_CONSUME_POTIONS_REPLY,// 回复类道具
	{},
	ITEMTYPE_CONSUME_POTIONS_MADE,
	ITEMTYPE_CONSUME_POTIONS_PROPS,
	ITEMTYPE_CONSUME_POTIONS_TRA,
	ITEMTYPE_CONSUME_POTIONS_REPAIR,// 装备修理类道具
	ITEMTYPE_CONSUME_POTIONS_BAG,// 包裹类道具
	ITEMTYPE_CONSUME_POTIONS_IEON,
	ITEMTYPE_CONSUME_POTIONS_STONE,
	ITEMTYPE_CONSUME_POTIONS_HAMMER,// 幸运锤子
	CONSUME_TYPE_RESET_SKILL_POINT,
	CONSUME_TYPE_TREASURE_MAP,
	CONSUME_TYPE_PET_SKILL_MOVE,
	CONSUME_TYPE_REFINE_STONE,
	CONSUME_TYPE_REFINE_SIGN,
	CONSUME_TYPE_IDENTIFY_SIGN,
	CONSUME_TYPE_LUCKY_SIGN,
	CONSUME_TYPE_INTENSIFY_STONE,
	CONSUME_TYPE_INTENSIFY_SIGN,
	CONSUME_TYPE_STONE,
	CONSUME_TYPE_INLAY_SIGN,
	CONSUME_TYPE_REMOVE_INLAY_STONE_SIGN,
	CONSUME_TYPE_PRODUCE,
	CONSUME_TYPE_GIFT,
	CONSUME_TYPE_LIFE_PLANT,
	CONSUME_TYPE_LIFE_ANIMAL ,
	CONSUME_TYPE_LIFE_PLANT_ASSIST,
	CONSUME_TYPE_LIFE_ANIMAL_ASSIST,
	CONSUME_GANG_HORN,
	CONSUME_TYPE_LABA,
	CONSUME_TYPE_PET_FOOD,
	CONSUME_TYPE_PET_LIFE,
	CONSUME_TYPE_TREASURE_CHEST,
	CONSUME_TYPE_TREASURE_CHEST_KEY,
	CONSUME_TYPE_VOUCHERS,
	CONSUME_TYPE_SUBSTITUTE,
	CONSUME_TYPE_HONGMENG_STONE,
	CONSUME_TYPE_ENSURE_SIGN,
	CONSUME_TYPE_MOUNT_EGG,
	CONSUME_TYPE_MOUNT_FEED,
	CONSUME_TYPE_MOUNT_TALENT_BOOK,
	CONSUME_TYPE_MOUNT_RESTART,
	CONSUME_TYPE_RESET_PLAYER,
	CONSUME_TYPE_RESET_PET,
	CONSUME_TYPE_PET_REGET,
	CONSUME_TYPE_UNSWORN,
	CONSUME_TYPE_WEAPON_FRAGMENTS,
	CONSUME_TYPE_MATE,
	CONSUME_TYPE_SKILL_BOOK,
	CONSUME_TYPE_BLESSING_PROP,
	CONSUME_TYPE_SBACK_PROP,
	CONSUME_TYPE_STOP_WITHOUT_FIGHT,
	CONSUME_TYPE_ACROBATICS,
	CONSUME_TYPE_ONHOOK,
	CONSUME_TYPE_LUCK_HAMMER,
	CONSUME_TYPE_CREATE_PET,
	CONSUME_TYPE_SOMEONE_57,
	CONSUME_TYPE_SOMEONE_58,
	CONSUME_TYPE_SOMEONE_59,
	CONSUME_TYPE_SOMEONE_60,
	CONSUME_TYPE_SOMEONE_61,
	CONSUME_TYPE_SOMEONE_62,
	CONSUME_TYPE_SOMEONE_64,
	CONSUME_TYPE_SOMEONE_65,
	CONSUME_TYPE_SOMEONE_66,
	CONSUME_TYPE_SOMEONE_67,
	CONSUME_TYPE_SOMEONE_68,
	CONSUME_TYPE_SOMEONE_69,
	CONSUME_TYPE_SOMEONE_70};

	/**
	 * Same entries as OTHER_SEC, but a distinct array object.
	 */
	public static final String[] OTHER_ONE = new String[]
	{ "查看", "移动", "丢弃" };
	public static final String[] OTHER_SEC = new String[]
	{ "查看", "移动", "丢弃" };
	/**
	 * Row 0 is OTHER_ONE and row 1 is OTHER_SEC, held by reference.
	 */
	String[][] ITEMTYPE_OTHEROBJECT =
	{ OTHER_ONE, OTHER_SEC, };// 其它物品
	/**
	 * Only view and discard; task items get no 移动 entry.
	 */
	public static final String[] TAST_ONE = new String[]
	{ "查看", "丢弃" };
	public static final String[] TAST_SEC = new String[]
	{ "查看", "丢弃" };
	/**
	 * Holds TAST_ONE and TAST_SEC by reference, in that order.
	 */
	public static final String[][] ITEMTYPE_TASKOBJECT =
	{ TAST_ONE, TAST_SEC }; // 任务道具

	// 通用按钮文字
	String YES = "是";
	/**
	 * Plain String literals like these are compile-time constants that the compiler copies into
	 * callers, so reading them never starts interface initialization.
	 */
	String NO = "否";
	String AGREED = "同意";
	String REFUSED = "拒绝";
	String OPEN = "打开";
	String ALL = "全部";
	String CLOSE = "关闭";
	String CONFIRM = "确定";
	String BACK = "返回";
	String LEAVE = "离开";
	String MENU = "菜单";
	String MORE = "操作";

	/**
	 * 传送 and 寻路 texts for pathfinding actions. The BTN_FIND and BTN_FLY fields further down are
	 * separate values built through ComUI.
	 */
	String FLY = "传送";
	String FIND = "寻路";
	String CUSTOM = "自定义";
	String MAIL = "邮件";
	String REC_MAIL = "收件人";
	/**
	 * Same texts as SEND_MAIL_INFO's entries, kept as separate literals.
	 */
	String SEND_MAIL = "发邮件";
	String CANCEL_GOODS = "取消物品";
	String CANCEL_MONEY = "取消铜币";
	String CANCEL = "取消";

	String LOCK = "加锁";
	String UNLOCK = "解锁";

	/**
	 * 切磋 and PK match the last two entries of MENU_NEAR.
	 */
	String PK_PLAY = "切磋";
	String PK_KILL = "PK";
	/**
	 * Same text as the first entry of MENU_PRICHAT and MENU_NEAR.
	 */
	String SAYTO = "私聊";

	String INVITE = "邀请组队";// 长度4
	String FRIEND = "加为好友";// 长度4
	String VIEW_PLAYER = "查看玩家";
	String ADD_BADS = "加黑名单";// 长度4

	String TRADING = "交易";
	String FORSAKE = "丢弃";

	/**
	 * Texts for the auction screen: fixed-price and auction modes, bidding, listing and
	 * withdrawing an item.
	 */
	String PRI_DEL = "一口价";
	String SELECTED = "选中";
	String AUCTION = "拍卖";
	String BID = "竞拍";
	String SELL_AUC = "寄售物品";
	String OUT_OF_STOCK = "下架";

	/**
	 * SAY and VIEW match the first two entries of most CHAT_INFO rows.
	 */
	String SAY = "发送消息";
	String VIEW = "查看";

	/**
	 * DEL, REPLY and GET_ACC match entries of VIEW_MAIL_INFO.
	 */
	String DEL = "删除";
	String REPLY = "回复";
	String GET_ACC = "领取";
	String GET_EXP = "领取经验";

	String SHOP = "商店";
	String BUY = "购买";
	String SELL = "出售";
	String REPAIR = "修理";
	String SAVE = "存入";
	String TAKE = "取出";
	String BAG = "背包";
	String FINISHING = "整理";
	String USED = "使用";
	/**
	 * Holds 移动, the move action used in the item menus above. MOVE on the next line holds the
	 * different text 移除.
	 */
	String GO_TO = "移动";
	String MOVE = "移除";
	String REPLAY = "更换";
	String STUDY = "学习";
	/**
	 * TAKE_UP and TAKE_DOWN match the first entries of row 0 and row 1 in every equipment menu
	 * inside EQU.
	 */
	String TAKE_UP = "装备";
	String TAKE_DOWN = "卸下";
	/**
	 * Match the third entry of WEAPON's rows: start in rows 0 and 2, end in rows 1 and 3.
	 */
	String ETC_START = "开始修炼";
	String ETC_END = "结束修炼";

	/**
	 * Match the first entries of the two ITEMTYPE_CONSUME_POTIONS_CATCHET rows.
	 */
	String PUT_PET = "放入宠物";
	String GET_PET = "取出宠物";
	String GET_OUT = "逐回";
	String ADIOT = "好友领养";

	String ASSART = "开荒";
	String REAP = "收获";

	/**
	 * Same text as RECHARGE, but a separate constant; editing one leaves the other unchanged.
	 */
	String PREPAID = "充值";
	String RECHARGE = "充值";

	/**
	 * Button texts for the role selection screen.
	 */
	String ROLE_CREATE = "创建";
	String ROLE_DEL = "删除角色";
	String ROLE_IN = "角色登入";

	String GUIDE = "古旧的兵器，兵器的手柄上雕饰着怒兽和奇怪的纹路。";

	/**
	 * First field whose value comes from a method call. Reading any field like this one starts
	 * interface initialization, which runs every non-constant initializer in textual order:
	 * GameUI.getColorStr for EXPLAIN_SET, initWarCast for WAR_CAST, and each ComUI call here.
	 */
	String BTN_PRICHAT = ComUI.getGState(0);
	String BTN_FIND = ComUI.getGState(7);
	String BTN_FLY = ComUI.getGState(9);
	/**
	 * The number passed to ComUI.getSState chooses the value; the fields from here down each pass
	 * a different number.
	 */
	String BTN_INVITE = ComUI.getSState(10120);
	String BTN_TRADE = ComUI.getSState(10280);
	String BTN_ADDBACK = ComUI.getSState(10183);
	String BIN_TRANS = ComUI.getSState(10205);
	String BTN_ADDFREND = ComUI.getSState(10180);
	String BTN_VIEW = ComUI.getSState(10017);
	String BTN_PETNAME = ComUI.getSState(10108);
	String BTN_TAST = ComUI.getSState(10162);
	/** 打坐 */
	String BTN_REST = ComUI.getSState(10203);
	String BTN_BUY = ComUI.getSState(10261);
	String BTN_SELL = ComUI.getSState(10262);
	String BTN_FORSAKE = ComUI.getSState(10262);
	String BIN_MAIL_RECV = ComUI.getSState(10091);
	String BIN_FRIEND_LIST = ComUI.getSState(10185);

	String BIN_PET_INFO = ComUI.getSState(10101);
	/**
	 * Joined onto some button values in REQUEST_NEAR and REQUEST_PRICHAT.
	 */
	String BIN_INS = "&10";
	String FOSTER = "寄养";

	/**
	 * Seven entries, the same count as MENU_NEAR. The second, fourth and sixth carry BIN_INS. It
	 * must stay below the BTN_ fields it reads, because a forward reference by simple name in an
	 * initializer does not compile.
	 */
	String[] REQUEST_NEAR =
	{
	BTN_PRICHAT,
			BTN_TRADE + BIN_INS,
			BTN_ADDFREND,
			BTN_INVITE + BIN_INS, BTN_VIEW,
			ComUI.getSState(10075) + BIN_INS,
			ComUI.getSState(10076) };

	/**
	 * Five entries, the same count as MENU_PRICHAT; the invite and blacklist buttons carry
	 * BIN_INS.
	 */
	String[] REQUEST_PRICHAT =
	{ BTN_PRICHAT, BTN_ADDFREND, BTN_INVITE + BIN_INS, BTN_VIEW,
			BTN_ADDBACK + BIN_INS, };

}
