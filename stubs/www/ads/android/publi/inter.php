{"active": 1, "url": "http://127.0.0.1:18080/ads/popup.html"}
