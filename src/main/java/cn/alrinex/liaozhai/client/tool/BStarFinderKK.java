/*
 * Finds a path between two cells of a byte grid by best-first search over four-way moves. find
 * checks the endpoints, and calc clears the search state kept in fields (visited set, open list,
 * seed path) and seeds it with the start. astar then repeatedly takes the lowest-scored path,
 * extends copies of it by each unvisited, unblocked neighbour and inserts them back in score
 * order. These fields are reused across calls, so one instance must not run two searches at once.
 */
package cn.alrinex.liaozhai.client.tool;

import java.util.Hashtable;
import java.util.Vector;

public class BStarFinderKK {
    private Vector pathes; 
    private Vector result;
    private Point2D start;
    private Point2D goal;
    private Point2D over;
    private ScoredPath spath;
    private Vector path;
    private Hashtable visitedCache;

    public int count=0;

    private byte[][] map;
    
    /**
     * 初始化寻路算法 
     * @param map 地图信息
     */
    public BStarFinderKK(byte[][] map){
    	this.map=map;
    }
    
    public void initMap(byte[][] map){
    	this.map=map;
    }
    
    /**
     * 获取查找结果<br>
     * ps:起始坐标终点坐标一致或起点终点为障碍物，将返回NULL
     * @param startY 起始y坐标
     * @param startX 起始x坐标
     * @param endY 终点y坐标
     * @param endX 终点x坐标
     * @return 参考路径
     */
    public byte[][] find(int startY,int startX,int endY,int endX){
        // Stays null when no route is found, so a null result means either a rejected request or
        // an unreachable goal.
        byte[][] tmp=null;
        // isHit takes the x value first, so the map's first index is the x coordinate throughout,
        // matching the later isHit(next.x, next.y) calls.
        if ((startX == endX && startY == endY) || isHit(startX, startY) || isHit(endX, endY)) {
            return null;
        }
        if(start==null)
            start=new Point2D(startX,startY);
        else
            start.set(startX,startY);

        if (over==null)
            over=new Point2D(endX,endY);
        else
            over.set(endX,endY);

        Vector tmpv = calc(start,over);
        if(tmpv!=null) {
            // Each row holds y at index 0 and x at index 1, and the first row is the start cell,
            // since every path begins with it.
            tmp=new byte[tmpv.size()][2];
            for(int i=0;i<tmpv.size();i++){
                Point2D tmpD=(Point2D)tmpv.elementAt(i);
                tmp[i][1]=(byte)tmpD.x;
                tmp[i][0]=(byte)tmpD.y;
            }
        }
        return tmp;
    }
    
    private Vector calc(Point2D start, Point2D goal) {
	this.goal=goal;
        if(visitedCache==null)
            visitedCache=new Hashtable();
        else
            visitedCache.clear();
        if(pathes==null)
            pathes=new Vector(); 
        else
            pathes.removeAllElements();
        // Marking the start visited keeps any path from stepping back onto it.
        visitedCache.put(start, "");
        if(path==null)
            path=new Vector();
        else
            path.removeAllElements();
        path.addElement(start);
        if(spath==null)
            spath=new ScoredPath(0, path);
        else {
            spath.score=0;
            spath.path=path;
        }
        pathes.addElement(spath);
        return astar();
    }

    private Vector astar() {
        Vector vector = null;
        count=0;
        while (pathes.size() > 0) {
            ScoredPath spath = (ScoredPath) pathes.elementAt(0);
            pathes.removeElementAt(0);
            Point2D current = (Point2D) spath.path.elementAt(spath.path.size() - 1);
            if (current.equals(goal)) { 
                vector=spath.path;
                break;
            }
            Vector list=neighbors(current); 
            if(list==null)
                break;
            int size = list.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Point2D next = (Point2D) list.elementAt(i);
                    // Cells are marked visited when first seen, even if blocked, so each cell is
                    // tested and queued at most once.
                    if (!visitedCache.containsKey(next)) {
                        visitedCache.put(next, "");
                        if (!isHit(next.x, next.y)) {
                            Vector path = new Vector();
                            for (int j = 0; j < spath.path.size(); j++) {
                                path.addElement(spath.path.elementAt(j));
                            }
                            path.addElement(next);
                            // Adds the new cell's Manhattan distance to the goal to the parent's
                            // score; with goal (5,5), a path scored 4 stepping to (3,4) scores
                            // 4+2+1=7.
                            int score = spath.score + score(goal, next);
                            insert(score, path);
                        }
                    }
                }
            }else
                break;
        }
        return vector;
    }

    public boolean isHit(int y, int x) {
        // A cell is blocked when it lies outside the grid or when bit 7 of its byte is set, so
        // 0x80 blocks and 0x7F does not.
        return y < 0 || y >= map.length || x < 0 || x >= map[0].length|| (map[y][x] >>7 & 1)==1;
    }

    public static int score(Point2D goal, Point2D point) {
    	return Math.abs(point.x-goal.x)+Math.abs(point.y-goal.y);
    }

    /**
     * The returned vector is shared and refilled on each call, so the caller must finish with it
     * before calling again.
     */
    public Vector neighbors(Point2D pos) {
        if (result == null) {
            result = new Vector(8);
        } else {
            result.removeAllElements();
        }
        int x = pos.x;
        int y = pos.y;
        result.addElement(new Point2D(x, y - 1));
        result.addElement(new Point2D(x + 1, y));
        result.addElement(new Point2D(x, y + 1));
        result.addElement(new Point2D(x - 1, y));
        return result;
    }

    /**
     * 插入排序
     * 
     * @param score
     * @param path
     */
    private void insert(int score, Vector path) {
        int size = pathes.size();
        for (int i = 0; i < size; i++) {
            ScoredPath spath = (ScoredPath) pathes.elementAt(i);
            // A new path goes ahead of the first path with an equal or higher score, so among ties
            // the newest is taken first.
            if (spath.score >= score) {
                pathes.insertElementAt(new ScoredPath(score, path), i);
                return;
            }
        }
        pathes.addElement(new ScoredPath(score, path));
    }

    private class ScoredPath {
        private int score;
        private Vector path;   

        ScoredPath(int score, Vector path) {
            this.score = score;
            this.path = path;
        }
    }
}
