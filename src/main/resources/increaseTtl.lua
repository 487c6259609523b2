-- Adds ARGV[1] milliseconds to the TTL of KEYS[1] and returns the time that was left before (ms):
-- the caller runs after that time, the next caller after this one's lock time too.
local left = redis.call('PTTL', KEYS[1])
if left < 0 then
    left = 0
end
redis.call('SET', KEYS[1], '', 'PX', left + tonumber(ARGV[1]))
return left
