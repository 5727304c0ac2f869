"""Backend stand-in: account endpoints (send code, login, user info)."""
import random

import server as S
from server import Fail, ok, route
