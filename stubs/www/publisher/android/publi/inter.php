{"active": 1}
