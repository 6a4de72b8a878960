package tac.com.m2m.db;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContentUriMatcher {
	
	private final Set<String> authorities = new CopyOnWriteArraySet<String>();
	

	public void addAuthority(String authority) {
		authorities.add(authority);
	}
	
	/**
	 * 
	 * @param uri the uri to match
	 * @return 1 for dataset, 2 for row, 3 for a three-segment path, 4 for update, else -1.
	 */
	public int match(Uri uri) {
		// Uris whose authority was never added always give -1.
		if (authorities.contains(uri.getAuthority())) {
			List<String> pathSegments = uri.getPathSegments();
			switch (pathSegments.size()) {
			case 1:
				return 1;
			case 2:
				// The digit check runs first. A second segment that is neither digits nor "update"
				// breaks out and gives -1.
				if (TextUtils.isDigitsOnly(pathSegments.get(1))) {
					//row
					return 2;
				} else if ("update".equals(pathSegments.get(1))){
					return 4;
				}
				break;
			case 3:
				return 3;
			// Paths with zero segments, or with four or more, give -1.
			default:
			}
		}
		return -1;
	}
	
	
}
