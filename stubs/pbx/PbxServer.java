// Stand-in for the PBX device at the wifi gateway (a device: not rebuilt). It serves POST /pbxctlweb.do
// on 127.0.0.1:80: checks the checksum (MD5 of the pbxserver field + port key) and the command, and
// answers {"status":200,"data":[...]} with the extensions of a JSON file, ordered by param.orderby and cut at param.limit.
package pbx;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PbxServer {
	private final HttpServer mServer;
	private final String mExtensionsFile;
	private final String mPortKey;

	public PbxServer(String extensionsFile, String portKey) throws IOException {
		mExtensionsFile = extensionsFile;
		mPortKey = portKey;
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		mServer.createContext("/pbxctlweb.do", this::handle);
		mServer.start();
	}

	public void stop(){
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			answer = answer(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
		} catch (Exception e) {
			answer = "{\"status\":500,\"msg\":\"bad request\"}";
		}
		byte[] body = answer.getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private String answer(String form) throws Exception {
		Map<String, String> fields = new HashMap<>();
		for (String pair : form.split("&")){
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		String request = fields.getOrDefault("pbxserver", "");
		byte[] digest = MessageDigest.getInstance("MD5").digest((request + mPortKey).getBytes(UTF_8));
		if (!String.format("%032x", new BigInteger(1, digest)).equals(fields.get("checksum")))
			return new JSONObject().put("status", 401).put("msg", "checksum error").toString();
		JSONObject jo = new JSONObject(request);
		if (!"extension_all_list".equals(jo.optString("command")))
			return new JSONObject().put("status", 400).put("msg", "unknown command").toString();
		JSONObject param = jo.getJSONObject("param");
		JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get(mExtensionsFile)), UTF_8));
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < all.length(); i++) list.add(all.getJSONObject(i));
		String[] orderby = param.optString("orderby").trim().split("\\s+");
		if (!orderby[0].isEmpty()){
			Comparator<JSONObject> order = Comparator.comparing(o -> (Comparable) o.opt(orderby[0]));
			list.sort(orderby.length > 1 && orderby[1].equalsIgnoreCase("desc") ? order.reversed() : order);
		}
		int limit = Math.min(param.optInt("limit", list.size()), list.size());
		return new JSONObject().put("status", 200).put("data", new JSONArray(list.subList(0, limit))).toString();
	}
}
