// Build step run by Maven (exec-maven-plugin, phase generate-resources): writes the prepackaged radar database
// that RadarPoiRepository opens with Room's createFromAsset("databases/radar_poi.db").
//  - schema: the CREATE/INSERT statements of createAllTables() and the version of RadarPoiDatabase_Impl.kt,
//    read from that file, so the asset is exactly what Room creates and validates (table radar_poi, its
//    indices, room_master_table with the identity hash, user_version);
//  - data: SYNTHETIC speed-camera points, not real cameras: a regular grid of GRID x GRID points, STEP degrees
//    apart, centred on each of the REGIONS below; speed limit, type, angle and direction cycle with the
//    running index k (see row()). 4 x 160 x 160 = 102,400 rows (the repository refuses fewer than 100,000).
// Arguments: impl=<RadarPoiDatabase_Impl.kt> out=<radar_poi.db> self=<this file>. Class path: org.xerial:sqlite-jdbc (build time only).
// The file is written again only when it is missing or older than this file or the _Impl.
import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.regex.*;

public class RadarPoiDb {
  // name, centre latitude, centre longitude
  static final Object[][] REGIONS = {
      {"Istanbul", 41.0082, 28.9784},
      {"Berlin", 52.5200, 13.4050},
      {"Madrid", 40.4168, -3.7038},
      {"New York", 40.7128, -74.0060},
  };
  static final int GRID = 160;
  static final double STEP = 0.01;   // degrees (about 1.1 km of latitude)
  static final int[] SPEEDS = {30, 50, 70, 90, 110, 130};
  static final int TYPES = 4;        // types 1..4
  static final int DIRECTIONS = 3;   // directions 0..2

  public static void main(String[] args) throws Exception {
    Map<String, String> arg = new HashMap<>();
    for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
    Path impl = Paths.get(arg.get("impl")), out = Paths.get(arg.get("out"));
    Path self = Paths.get(arg.get("self"));
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(impl)) > 0
        && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(self)) > 0) {
      System.out.println("[radar-poi-db] " + out + " is up to date");
      return;
    }

    String src = Files.readString(impl);
    Matcher v = Pattern.compile("RoomOpenDelegate\\((\\d+),\\s*\"([0-9a-f]+)\"").matcher(src);
    if (!v.find()) throw new IllegalStateException("no RoomOpenDelegate(version, hash) in " + impl);
    int version = Integer.parseInt(v.group(1));
    int from = src.indexOf("fun createAllTables("), to = src.indexOf("fun dropAllTables(");
    if (from < 0 || to < from) throw new IllegalStateException("no createAllTables() in " + impl);
    List<String> ddl = new ArrayList<>();
    Matcher m = Pattern.compile("execSQL\\(\"((?:[^\"\\\\]|\\\\.)*)\"\\)").matcher(src.substring(from, to));
    while (m.find()) ddl.add(m.group(1).replace("\\\"", "\"").replace("\\\\", "\\"));
    if (ddl.stream().noneMatch(s -> s.contains("room_master_table") && s.contains(v.group(2))))
      throw new IllegalStateException("createAllTables() does not store the identity hash " + v.group(2));

    Files.createDirectories(out.getParent());
    Path tmp = out.resolveSibling(out.getFileName() + ".tmp");
    Files.deleteIfExists(tmp);
    int rows = 0;
    try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + tmp.toAbsolutePath())) {
      try (Statement s = c.createStatement()) { for (String sql : ddl) s.execute(sql); }
      c.setAutoCommit(false);
      try (PreparedStatement ins = c.prepareStatement(
          "INSERT INTO `radar_poi` (`x`,`y`,`speed`,`type`,`angle`,`distance`,`direction`) VALUES (?,?,?,?,?,?,?)")) {
        for (Object[] r : REGIONS) {
          double lat0 = (Double) r[1] - STEP * (GRID - 1) / 2, lon0 = (Double) r[2] - STEP * (GRID - 1) / 2;
          for (int i = 0; i < GRID; i++) for (int j = 0; j < GRID; j++) {
            int[] a = row(rows);
            ins.setDouble(1, round6(lon0 + j * STEP));   // x = longitude
            ins.setDouble(2, round6(lat0 + i * STEP));   // y = latitude
            ins.setInt(3, a[0]); ins.setInt(4, a[1]); ins.setInt(5, a[2]); ins.setInt(6, 0); ins.setInt(7, a[3]);
            ins.addBatch();
            rows++;
          }
          ins.executeBatch();
        }
      }
      c.commit();
      c.setAutoCommit(true);
      try (Statement s = c.createStatement()) { s.execute("PRAGMA user_version = " + version); }
    }
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
    System.out.println("[radar-poi-db] wrote " + out + ": " + rows + " synthetic radar points in " + REGIONS.length
        + " regions, schema version " + version + ", identity " + v.group(2));
  }

  /** speed limit, type, angle, direction of the k-th point. */
  static int[] row(int k) {
    return new int[] {SPEEDS[k % SPEEDS.length], 1 + k % TYPES, (k * 15) % 360, k % DIRECTIONS};
  }

  static double round6(double d) { return Math.round(d * 1e6) / 1e6; }
}
